package app.framework.common.ui.reader_group

import com.cozyread.app.R
import com.google.android.play.core.assetpacks.x0_2

class ShowIssueDialogAction(
    private val fragment: WelvaNoFragment,
    private val selectionText: String,
    private val indexOfParagraph: Int,
) : (Int, String) -> Unit {

    override fun invoke(feedbackType: Int, comment: String) {
        // The success message is shown before the report call is made, whatever its outcome.
        x0_2.y(
            fragment.requireContext(),
            fragment.getString(R.string.report_issue_success)
        )
        // Sends the chosen feedback type and comment with the selected text and paragraph index.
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
