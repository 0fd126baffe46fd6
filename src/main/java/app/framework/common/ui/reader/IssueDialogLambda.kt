/*
 * Acts as the submit callback of a report dialog. Given an issue type and the user's text, it
 * shows a success toast and sends the report, with the paragraph index and selected text, to the
 * fragment's issue view model.
 */
package app.framework.common.ui.reader

import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil

/**
 * Confirms the report with a toast and sends the issue for the selected paragraph.
 */
internal class IssueDialogLambda(
    private val fragment: ReaderFragment,
    private val selectionText: String,
    private val indexOfParagraph: Int,
) : Function2<Int, String, Unit> {

    override operator fun invoke(issueType: Int, text: String) {
        ToastUtil.show(fragment.requireContext(), fragment.getString(R.string.report_issue_success))
        fragment._issueViewModel.reportChapterIssues(
            fragment.bookId(),
            fragment.viewModel().currentChapter().id,
            text,
            issueType,
            indexOfParagraph,
            selectionText,
        )
    }
}
