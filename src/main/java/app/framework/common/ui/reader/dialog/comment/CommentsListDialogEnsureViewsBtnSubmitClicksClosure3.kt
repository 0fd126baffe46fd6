package app.framework.common.ui.reader.dialog.comment

internal class CommentsListDialogEnsureViewsBtnSubmitClicksClosure3(
    private val dialog: CommentsListDialog,
) : Function1<String, Unit> {

    override fun invoke(text: String) {
        // The input and button stay disabled until a post result arrives and enables them again.
        dialog.mBinding.submitButton.isEnabled = false
        dialog.mBinding.commentInput.isEnabled = false
        // Arguments by position, as CommentEditViewModel.submitComment hands them to sendComments:
        // type, content, book, chapter, paragraph.
        dialog.commentViewModel.submitComment(
            dialog.type,
            text,
            dialog.bookId,
            dialog.chapterId,
            dialog.indexOfParagraph,
        )
    }
}
