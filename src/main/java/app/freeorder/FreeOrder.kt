/*
 * Groups free-order chapters with their event details and recommended books.
 */
package app.freeorder

data class FreeOrder(
    val chapterList : List<FreeOrderChapter>,
    val eventInfo : EventInfo,
    val recommendBooks : RecommendBooks
)
