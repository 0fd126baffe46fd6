/*
 * One click listener serves two buttons, chosen by actionType: 0 scrolls the fragment's catalog
 * list up by one entry, and any other value clears the comment state and requests bookmarks from
 * the view model. Every click is then reported to analytics.
 */
package app.framework.common.ui.reader

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReaderBookmarkClickListener(
    private val fragment: ReaderFragment,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                fragment.apply {
                    // The guard keeps the target index non-negative; for example, a
                    // catalogPosition of 3 scrolls to item 2, aligned to the top over 200 ms.
                    if (catalogPosition > 0) {
                        mBinding.readerCatalog
                            .smoothScrollToPositionFromTop(catalogPosition - 1, 0, 200)
                    }
                }
            }
            else -> {
                fragment.commentStateHelper.reset()
                fragment.viewModel.requestBookmark()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
