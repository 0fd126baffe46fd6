/*
 * Runnable that hides reader panels by mode: 0 hides the bottom panel and the add-to-library view,
 * and any other mode hides the settings background and the top panel.
 */
package app.framework.common.ui.reader_group

import android.view.View

class ReaderHideViewsRunnable(private val fragment: WelvaNoFragment, private val mode: Int) :
    Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                with(fragment) {
                    mBinding.readerBottomPanel.visibility = View.GONE
                    mBinding.readerAddToLibrary.visibility = View.GONE
                }
            }
            else -> {
                with(fragment) {
                    mBinding.readerSettingBackground.visibility = View.GONE
                    mBinding.topPanel.visibility = View.GONE
                }
            }
        }
    }
}
