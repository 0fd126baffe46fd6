/*
 * Stateless singleton whose every call returns a new, empty mutable comment list.
 */
package app.framework.common.ui.bookdetail

import app.comment.model.Comment

internal object BookDetailFragmentTotalCommentsClosure2 : () -> MutableList<Comment> {

    override fun invoke(): MutableList<Comment> = mutableListOf()
}
