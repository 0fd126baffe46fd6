/*
 * Opens the subscription record screen from the more-dialog, but only by way of the fragment's
 * checkLogin helper.
 */
package app.framework.common.ui.library

import android.content.Intent
import app.framework.common.checkLogin
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.subscribe.record.SubscribeRecordActivity

internal class LibraryFragmentShowMoreDialogClosure1x2(
    private val fragment: LibraryFragment,
    private val dialog: LibraryMoreDialog
) : () -> Unit {
    override fun invoke() {
        // The start is handed to checkLogin as a block, so the activity opens only when that
        // helper runs it.
        fragment.checkLogin {
            dialog.requireContext().apply {
                startActivity(Intent(this, SubscribeRecordActivity::class.java))
            }
        }
    }
}
