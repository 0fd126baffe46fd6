/*
 * Holds a store recommendation's strings, item lists and numeric fields; every constructor field
 * is required and none has a default, while the lists stay mutable.
 */
package app.model

import com.elritix.domain.model.State

data class StoreRecommend(
    val name: String,
    val subtitle: String,
    val books: MutableList<Book>,
    val topics: List<Topic>,
    val type: Int,
    val limitTime: Long,
    val posId: Int,
    val banners: MutableList<StoreRecommendBanner>,
    val category: MutableList<StoreCategory>,
    val categoryNew: MutableList<StoreCategoryNew>,
    val actionName: String,
    val action: String,
    val discountTime: Long,
    val nextId: Int,
    val channels: MutableList<Channel>,
    val topTags: MutableList<TopTag>,
    val navigations: MutableList<StoreNavigation>,
    val showType: String,
    val showNum: Int,
    val totalNum: Int,
    val posName: String,
    val rankTitleList: MutableList<RankTitle>
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString skip it; every instance holds
     * State.LOADING.
     */
    val loadingType = State.LOADING
}
