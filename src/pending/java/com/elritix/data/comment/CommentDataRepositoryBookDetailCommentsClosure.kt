package com.elritix.data.comment

import com.google.android.play.core.assetpacks.x0_2
import com.elritix.data.comment.network.model.CommentListModel
import domain.BookDetailComments

/**
 * Maps the book-detail response; a null recommend or latest list stays null rather than becoming
 * empty.
 */
internal object CommentDataRepositoryBookDetailCommentsClosure : (CommentListModel) -> BookDetailComments {
    override fun invoke(it: CommentListModel): BookDetailComments {
        return BookDetailComments(
            it.recommendComments?.map { x0_2.C(it) },
            it.latestComments?.map { x0_2.C(it) }
        )
    }
}
