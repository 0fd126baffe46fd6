/*
 * Wraps a book list in a Resource: a non-empty list becomes Success, and an empty one becomes
 * Loading with null data.
 */
package app.framework.common.ui.home.channel

import app.model.Book
import resource.Resource
import resource.ResourceStatus

object RecommendResourceMapper : Function1<List<Book>, Resource<List<Book>>> {
    override fun invoke(it: List<Book>): Resource<List<Book>> {
        return if (it.isEmpty()) {
            Resource(ResourceStatus.Loading, null)
        } else {
            Resource(ResourceStatus.Success, it)
        }
    }
}
