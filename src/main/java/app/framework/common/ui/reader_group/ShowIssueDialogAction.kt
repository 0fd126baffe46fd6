/*
 * Callback for the issue-report dialog. Given a feedback type and a comment, it shows a success
 * toast and then reports the issue for the current chapter, along with the selected text and its
 * paragraph index.
 */
package app.framework.common.ui.reader_group

import com.google.android.play.core.assetpacks.ToastUtil

import com.cozyread.app.R

class ShowIssueDialogAction(
    private val fragment: WelvaNoFragment,
    private val selectionText: String,
    private val indexOfParagraph: Int,
) : (Int, String) -> Unit {

    override fun invoke(feedbackType: Int, comment: String) {
        // The toast is shown before reportChapterIssues is called, so it appears whatever the
        // report's outcome.
        ToastUtil.show(
            fragment.requireContext(),
            fragment.getString(R.string.report_issue_success)
        )
        fragment.issueViewModel.reportChapterIssues(
            fragment.bookId,
            fragment.bookReaderViewModel.requireCurrentChapter().chapterId,
            comment,
            feedbackType,
            indexOfParagraph,
            selectionText
        )
    }
}
