/*
 * Toggles the fragment's menu each time the reader view reports a tap in its menu area.
 */
package app.framework.common.ui.reader_group

import com.welvano.app.view.ReaderView

class ReaderViewCallback (val fragment: WelvaNoFragment)  : ReaderView.OnMenuAreaClickListener {
    override fun onMenuAreaClick() {
        fragment.toggleMenu()
    }
}
