/*
 * With actionType 0, selects the current chapter's row in the catalog list and sets the fragment's
 * pending-scroll flag. Any other value resets the catalog state and posts a loading state through
 * the view model. Each click is tracked afterwards.
 */
package app.framework.common.ui.reader

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReaderIndexClickListener(
    private val fragment: ReaderFragment,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                fragment.apply {
                    val index =
                        indexOfChapter(viewModel.getCurrentChapter().id)
                    mBinding.readerCatalog.setSelection(index)
                    catalogScrollPending = true
                }
            }
            else -> fragment.apply {
                catalogStateHelper.reset()
                viewModel.postLoadingState(true)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
