package app.framework.common.ui.reader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.framework.common.BaseBindingDialogFragment
import app.ui.binding.ReportIssueBinding
import com.cozyread.app.R

/**
 * The chapter error report sheet: the text the reader selected (argument "text") is shown, an
 * issue type is picked and a description may be added; submitting hands both to submitListener.
 */
class IssueReportDialog : BaseBindingDialogFragment<ReportIssueBinding>() {

    /** The issue type each option stands for. */
    val issueTypeMap = mapOf(
        R.id.report_issue_type_1 to 1, R.id.report_issue_type_2 to 2, R.id.report_issue_type_3 to 3,
        R.id.report_issue_type_5 to 5, R.id.report_issue_type_6 to 6
    )

    var submitListener: ((Int, String) -> Unit)? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ReportIssueBinding =
        ReportIssueBinding.bind(inflater.inflate(R.layout.report_issue, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.reportIssueSelection.text = arguments?.getString("text").orEmpty()
        mBinding.reportIssueButton.setOnClickListener(FragmentClickListener(this, 2))
    }
}
