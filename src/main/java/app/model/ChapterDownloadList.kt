/*
 * Holds downloadable chapter items and subscription flags, with only defaultSelected mutable.
 */
package app.model

data class ChapterDownloadList(
    val data : List<ChapterDownloadItem>,
    val wholeSubscribe : Int,
    val dedicatedPremium : Int,
    var defaultSelected : Int
)
