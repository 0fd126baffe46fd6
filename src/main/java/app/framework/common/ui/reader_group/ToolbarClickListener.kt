/*
 * Toolbar click handler: mode 0 acts as a back press on the host activity, and any other mode
 * resets the catalog state and requests the catalog with true.
 */
package app.framework.common.ui.reader_group

import android.view.View

class ToolbarClickListener(private val fragment: WelvaNoFragment, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        with(fragment) {
            when (mode) {
                0 -> activity?.onBackPressed()
                else -> {
                    mCatalogStateHelper.reset()
                    bookReaderViewModel.requestCatalog(true)
                }
            }
        }
    }
}
