/*
 * Forwards each loaded recommendation unchanged to the view model's recommendSubject.
 */
package app.framework.common.ui.search.result

import app.model.Recommend

class SearchViewModelRequestRecommendClosure(private val viewModel: SearchResultViewModel) : (Recommend) -> Unit {

    override fun invoke(it: Recommend) {
        viewModel.recommendSubject.onNext(it)
    }
}
