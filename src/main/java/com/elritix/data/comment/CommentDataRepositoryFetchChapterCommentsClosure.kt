/*
 * Unwraps a paginated chapter-comment response to its bare data list, dropping the paging fields,
 * so later steps can cache and convert it.
 */
package com.elritix.data.comment

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.CommentModel

internal object CommentDataRepositoryFetchChapterCommentsClosure : (PaginationModel<CommentModel>) -> List<CommentModel> {
    override fun invoke(it: PaginationModel<CommentModel>) = it.data
}
