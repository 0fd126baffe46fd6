/*
 * Collects the filter option lists for tags, statuses, sort orders and VIP choices.
 */
package app.search.entity

data class SearchFilter(
    val tags: List<TagItem>,
    val status: List<StatusItem>,
    val sort: List<SortItem>,
    val isVipBook: List<IsVipBook>
)
