/*
 * Hides the soft keyboard whenever a view gains focus while the reader setting view is not shown.
 * Losing focus does nothing.
 */
package app.framework.common.ui.reader

import android.view.View
import app.ui.binding.ReaderBinding
import group.deny.app.util.hideKeyboard

class ReaderFocusListener(private val fragment: ReaderFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus && !(fragment.mBinding as ReaderBinding).readerSettingView.isShown) {
            v.hideKeyboard()
        }
    }
}
