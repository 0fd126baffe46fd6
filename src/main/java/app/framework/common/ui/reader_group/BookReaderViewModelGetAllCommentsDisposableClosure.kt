/*
 * When a comment page arrives, its total is published as a Success resource on the paragraph count
 * subject; the page's own items are not read here.
 */
package app.framework.common.ui.reader_group

import app.comment.model.Comment
import com.elritix.common.network.model.PaginationModel as CommentPage
import resource.Resource
import resource.ResourceStatus

class BookReaderViewModelGetAllCommentsDisposableClosure(private val model: BookReaderViewModel) :
    (CommentPage<Comment>) -> Unit {

    override fun invoke(p1: CommentPage<Comment>) {
        model.paragraphCountSubject.onNext(
            Resource(
                ResourceStatus.Success,
                p1.total
            )
        )
    }
}
