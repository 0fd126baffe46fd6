/*
 * Bundles three lists, of tag, status and sort items, into one filter value.
 */
package app.model

data class SearchFilter(
    val tags: List<TagItem2>,
    val status: List<StatusItem>,
    val sort: List<SortItem>
)
