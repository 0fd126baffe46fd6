package app.framework.common.ui.reader_group

import android.view.View
import com.google.android.material.textfield.e_2
import group.deny.app.util.ViewUtils

/**
 * target must be a WelvaNoFragment in mode 0 and an e_2 in any other mode. A mismatched pair
 * throws ClassCastException.
 */
class ReaderFocusListener(private val target: Any, private val mode: Int) :
    View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                val f = target as WelvaNoFragment
                // System UI is hidden on gaining focus only while the table of contents is not
                // shown.
                if (hasFocus && !f.mBinding.tableContent.isShown) {
                    ViewUtils.hideSystemUi(v!!)
                }
            }
            else -> {
                val helper = target as e_2
                helper.l = hasFocus
                    helper.q()
                        if (!hasFocus) {
                            helper.t(false)
                            helper.m = false
                        }
            }
        }
    }
}
