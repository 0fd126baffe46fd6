package app.framework.common.ui.reader.dialog.comment

internal class CommentsListDialogEnsureViewsBtnSubmitClicksClosure3(
    private val dialog: CommentsListDialog,
) : Function1<String, Unit> {

    override fun invoke(text: String) {
        // The input and button stay disabled until a post result arrives and enables them again.
        dialog.mBinding.submitButton.isEnabled = false
        dialog.mBinding.commentInput.isEnabled = false
        dialog.commentViewModel.value.postComment(
            type = dialog.type,
            content = text,
            bookId = dialog.bookId,
            chapterId = dialog.chapterId,
            indexOfParagraph = dialog.indexOfParagraph,
        )
    }
}
