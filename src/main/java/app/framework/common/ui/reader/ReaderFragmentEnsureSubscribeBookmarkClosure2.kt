/*
 * Lets a bookmark result through only when the view model's chapterDetail is set; the resource
 * itself is ignored.
 */
package app.framework.common.ui.reader

import app.model.Bookmark
import resource.Resource

internal class ReaderFragmentEnsureSubscribeBookmarkClosure2(
    private val fragment: ReaderFragment,
) : (Resource<List<Bookmark>>) -> Boolean {

    override fun invoke(it: Resource<List<Bookmark>>) = fragment.mViewModel.chapterDetail != null
}
