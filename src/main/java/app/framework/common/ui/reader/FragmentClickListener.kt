/*
 * Routes clicks by kind across two fragments. Kind 0 hides the ReaderFragment menu, and kind 1
 * dismisses its guide layout. Any other kind submits an IssueReportDialog. The submit path needs a
 * checked issue type: with none, it shows a toast; otherwise it passes the mapped type and the
 * entered text to the submit listener, then dismisses the dialog. Each branch reports the click to
 * Sensors Data.
 */
package app.framework.common.ui.reader

import com.google.android.play.core.assetpacks.ToastUtil

import android.view.View
import androidx.fragment.app.Fragment
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.ReaderBinding
import app.ui.binding.ReportIssueBinding

class FragmentClickListener(fragment: Fragment, kind: Int) : View.OnClickListener {

    private val fragment: Fragment = fragment
    private val kind: Int = kind

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                (fragment as ReaderFragment).hideMenu()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            1 -> {
                ((fragment as ReaderFragment).mBinding as ReaderBinding).guideLayout.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                fragment as IssueReportDialog
                val binding = fragment.binding!! as ReportIssueBinding
                // A checked id of zero or below is treated as no selection, so the dialog stays
                // open and only the hint toast appears.
                if (binding.issueTypeGroup.checkedRadioButtonId <= 0) {
                    com.google.android.play.core.assetpacks.ToastUtil.show(fragment.requireContext(),
                            fragment.getString(R.string.report_issue_empty_hint))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                } else {
                    // A checked id missing from issueTypeMap falls back to type 1. If
                    // submitListener is null, nothing is submitted but the dialog still dismisses.
                    fragment.submitListener?.invoke(
                            fragment.issueTypeMap[binding.issueTypeGroup
                                    .checkedRadioButtonId] ?: 1,
                            binding.reportContent.text.toString())
                    fragment.dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
        }
    }

}
