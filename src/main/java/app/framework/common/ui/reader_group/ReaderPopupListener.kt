/*
 * Once a popup layer has been dismissed, clears the current page's selection and redraws the page;
 * nothing happens while the layer is still dismissing.
 */
package app.framework.common.ui.reader_group

import com.welvano.app.view.PageView
import com.welvano.app.view.ReaderView
import per.goweii.anylayer.Layer

class ReaderPopupListener(val fragment: WelvaNoFragment) : Layer.OnDismissListener {
    override fun onDismissing(layer: Layer) {
    }

    override fun onDismissed(layer: Layer) {
        val readerView: ReaderView = WelvaNoFragment.getBinding(fragment).readerView
        val pageView: PageView? = readerView.currentPageView
        if (pageView != null) {
            pageView.selectedIndex = -1
        }
        // The refresh runs even when there is no current page view.
        readerView.refreshCurrentPage()

    }
}
