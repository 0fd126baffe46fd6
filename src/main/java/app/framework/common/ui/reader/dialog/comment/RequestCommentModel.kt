package app.framework.common.ui.reader.dialog.comment

/**
 * listType defaults to 2; the other fields have no defaults and must be given.
 */
data class RequestCommentModel(
    // ID of book which has comments
    val bookId: Int,
    val type: Int,
    val listType: Int = 2,
    val chapterId: Int,
    val indexOfParagraph: Int
)
