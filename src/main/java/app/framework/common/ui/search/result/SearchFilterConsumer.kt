/*
 * Forwards each filter resource unchanged to the view model's searchFilterSubject, so subscribers
 * of that subject receive it.
 */
package app.framework.common.ui.search.result

import app.search.entity.SearchFilter
import resource.Resource

class SearchFilterConsumer(private val viewModel: SearchResultViewModel) : (Resource<SearchFilter>) -> Unit {

    override fun invoke(it: Resource<SearchFilter>) {
        viewModel.searchFilterSubject.onNext(it)
    }
}
