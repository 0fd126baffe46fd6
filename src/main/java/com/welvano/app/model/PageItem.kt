/*
 * Describes one reader page built by a page source, plus mutable flags and extras the source sets
 * after construction. Data-class equality covers only the constructor fields, so isBookmark,
 * payload, annotations and indexMap do not affect it.
 */
package com.welvano.app.model

import textlayout.TextLine
import textlayout.TextPageBase as TextPage
import textlayout.bottom

data class PageItem
(
    val pageStyle: PageStyle,
    val chapterId: Int,
    val page: TextPage,
    val pageIndex: Int,
    val pageSize: Int,
    val hearTitle: String,
    val pageContent: String,
    val pageTitleLines: java.util.ArrayList<TextLine>,
    val pageChapterProgress: String,
) {
    enum class PageStyle {
        COVER, CONTENT, LOADING, UNLOCK, PAYMENT, LOGIN, ERROR
    }

    var isBookmark = false
    var hasTitle = false
    // Holds a book and position pair for covers, and the chapter id for errors.
    var payload: Any? = null
    var annotations: List<Any> = ArrayList()
    var indexMap: Map<Int, Int> = linkedMapOf()

    // The names the page views read these fields by.
    val style get() = pageStyle
    val content get() = pageContent
    val headerTitle get() = hearTitle
    val chapterProgress get() = pageChapterProgress
    val titleLines get() = pageTitleLines
}
