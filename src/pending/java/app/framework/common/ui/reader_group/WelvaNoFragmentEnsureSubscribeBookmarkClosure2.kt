package app.framework.common.ui.reader_group

import app.model.Bookmark
import resource.Resource

/**
 * Lets bookmark resources through only while the view model holds bookmarks.
 */
internal class WelvaNoFragmentEnsureSubscribeBookmarkClosure2(
    private val fragment: WelvaNoFragment,
) : (Resource<out List<Bookmark>>) -> Boolean {

    /**
     * The resource itself is ignored; whether it passes depends only on whether the view model's
     * bookmarks are non-null at this moment.
     */
    override fun invoke(resource: Resource<out List<Bookmark>>): Boolean = fragment.viewModel.bookmarks != null
}
