/*
 * Handles a dialog cancel by switching on an integer type. Type 0 closes the host activity of a
 * WelvaNoFragment that is not yet ready; any other type cancels a WebDialog.
 */
package app.framework.common.ui.reader_group

import android.content.DialogInterface
import android.view.View
import com.facebook.internal.WebDialog

class CancelListener(private val target: View.OnCreateContextMenuListener, private val type: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        // Type 0 expects a WelvaNoFragment; any other type expects a WebDialog, else the cast
        // throws.
        when (type) {
            0 -> {
                target as WelvaNoFragment

                // When mReady is already true the cancel does nothing, so the reader stays open.
                if (!target.mReady) {
                    target.requireActivity().finish()
                }
            }

            else -> {
                target as WebDialog
                target.cancel()
            }
        }
    }
}
