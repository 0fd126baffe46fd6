/*
 * Finishes the host activity on a dialog button press, but only while the fragment's mReady flag
 * is false.
 */
package app.framework.common.ui.reader_group

import android.content.DialogInterface

class ExitDialogClickListener(private val fragment: WelvaNoFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val f = fragment
        if (!f.mReady) f.requireActivity().finish()
    }
}
