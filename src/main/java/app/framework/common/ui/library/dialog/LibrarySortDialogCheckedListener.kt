/*
 * Turns the checked radio button of the library sort dialog into a sort code: 10 for default, 11
 * for recent reading, 12 for time updated. It passes the code to onSortTypeChanged, dismisses the
 * dialog and records the click through SensorsData tracking.
 */
package app.framework.common.ui.library.dialog

import android.widget.RadioGroup
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LibrarySortDialogCheckedListener(private val dialog: LibrarySortDialog) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // An unmatched id skips the callback, and the dialog is dismissed either way.
        when (checkedId) {
            R.id.dialog_library_more_default -> {
                dialog.onSortTypeChanged.invoke(10)
            }
            R.id.dialog_library_more_recent_reading -> {
                dialog.onSortTypeChanged.invoke(11)
            }
            R.id.dialog_library_more_time_updated -> {
                dialog.onSortTypeChanged.invoke(12)
            }
        }
        dialog.dismiss()

        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }
}
