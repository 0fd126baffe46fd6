/*
 * Pressing any exit-dialog button finishes the host activity for a user who is not logged in; for
 * a logged-in user, the press is only reported to analytics.
 */
package app.framework.common.ui.reader

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReaderExitDialogListener(
    private val fragment: ReaderFragment
) :
    DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        fragment.apply {
            if (!isLoggedIn()) {
                requireActivity().finish()
            }
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
