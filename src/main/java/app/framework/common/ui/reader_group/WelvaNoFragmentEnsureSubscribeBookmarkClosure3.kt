package app.framework.common.ui.reader_group

import app.model.Bookmark
import resource.Resource

/**
 * Returns the resource's bookmark list, or an empty list when it has none.
 */
internal object WelvaNoFragmentEnsureSubscribeBookmarkClosure3 : (Resource<out List<Bookmark>>) -> List<Bookmark> {

    /**
     * A null payload, as while loading or after an error, becomes an empty list so later steps
     * never see null.
     */
    override fun invoke(resource: Resource<out List<Bookmark>>): List<Bookmark> = resource.data ?: ArrayList()
}
