package app.framework.common.ui.bookdetail

import android.widget.RadioGroup
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Switches the report button to the themed background once a reason is picked.
 */
class BookReportRadioListener(
    val dialog: BookReportDialog,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The flag makes the background change happen only on the first checked change; later
        // picks only record the tracking event.
        if (!dialog.buttonThemed) {
            dialog.binding.bookReportButton.setBackgroundResource(R.drawable.button_theme_round_36)
            dialog.buttonThemed = true
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }
}
