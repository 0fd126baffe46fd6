/*
 * Wraps each successfully loaded later discount page in a Success Resource before
 * MoreDiscountListHandler receives it.
 */
package app.framework.common.ui.home.discount

import app.model.StoreRecommend
import resource.Resource
import resource.ResourceStatus

class MoreDiscountListMapper : Function1<StoreRecommend, Resource<StoreRecommend>> {

    override fun invoke(data: StoreRecommend): Resource<StoreRecommend> {
        return Resource(ResourceStatus.Success, data)
    }

}
