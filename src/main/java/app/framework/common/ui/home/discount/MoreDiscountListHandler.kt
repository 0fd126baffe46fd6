/*
 * Receives each later discount page, updates the view model's cursor only from pages with data,
 * then forwards every resource, failures included, to moreDiscountSubject.
 */
package app.framework.common.ui.home.discount

import app.model.StoreRecommend
import resource.Resource

class MoreDiscountListHandler(private val model: DiscountViewModel) :
    Function1<Resource<StoreRecommend>, Unit> {

    override fun invoke(resource: Resource<StoreRecommend>) {
        if (resource.data != null) model.nextPage = resource.data?.nextId ?: 0
        model.moreDiscountSubject.onNext(resource)
    }

}
