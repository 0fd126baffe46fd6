package app.framework.common.ui.bookdetail

import app.model.BookDetailViewPagerInfo

/**
 * The top-books strip a list hands to the book detail page: before a book opens, the list puts the
 * books it showed under its recommend or ranking key, and the detail page reads them back by the
 * same key to show the pager before its own data loads.
 */
object BookDetailPagerStore {
    private val infos = HashMap<String, BookDetailViewPagerInfo>()

    fun put(key: String, info: BookDetailViewPagerInfo?) {
        if (info == null) infos.remove(key) else infos[key] = info
    }

    fun getTopBooks(key: String): BookDetailViewPagerInfo? = infos[key]
}

/** The library screens name the same store so. */
typealias BookDetailCache = BookDetailPagerStore
