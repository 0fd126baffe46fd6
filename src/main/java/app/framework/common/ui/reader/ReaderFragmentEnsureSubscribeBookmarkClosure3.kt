/*
 * Unwraps a bookmark resource to its data and gives an empty list when the data is null.
 */
package app.framework.common.ui.reader

import app.model.Bookmark
import resource.Resource

internal object ReaderFragmentEnsureSubscribeBookmarkClosure3 : (Resource<List<Bookmark>>) -> List<Bookmark> {

    override fun invoke(it: Resource<List<Bookmark>>) = it.data ?: arrayListOf()
}
