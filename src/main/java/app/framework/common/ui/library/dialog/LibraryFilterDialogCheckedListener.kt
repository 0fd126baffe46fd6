/*
 * When a radio button in the library filter dialog is checked, sends 0 for all or 1 for updated
 * today to onFilterType. It then dismisses the dialog and reports the click to SensorsData
 * tracking.
 */
package app.framework.common.ui.library.dialog

import android.widget.RadioGroup
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LibraryFilterDialogCheckedListener(private val dialog: LibraryFilterDialog) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any other id sends no filter code, but the dialog is still dismissed.
        when (checkedId) {
            R.id.dialog_library_more_all -> {
                dialog.onFilterType.invoke(0)
            }
            R.id.dialog_library_more_updated_today -> {
                dialog.onFilterType.invoke(1)
            }
        }
        dialog.dismiss()

        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }
}
