package app.framework.common.ui.reader.dialog.comment

import app.ui.binding.CommentDialogBinding

// The comments dialog and its closures read the layout's views (CommentDialogBinding) under these names.
internal val CommentDialogBinding.titleView get() = dialogTitle
internal val CommentDialogBinding.closeButton get() = btnDialogClose
internal val CommentDialogBinding.commentList get() = rvComments
internal val CommentDialogBinding.submitButton get() = btnSubmit
internal val CommentDialogBinding.commentInput get() = etComment
