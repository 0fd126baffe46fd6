/*
 * Enables the report button as soon as any radio option is checked, then reports the radio group
 * change to the auto-track helper.
 */
package app.framework.common.ui.comment.dialog

import android.widget.RadioGroup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReportRadioCheckListener(
  val dialog: CommentReportDialog,
) : RadioGroup.OnCheckedChangeListener {
  override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
    dialog.mBinding.btnReport.isEnabled = true
    SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
  }
}
