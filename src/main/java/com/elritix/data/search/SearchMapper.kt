package com.elritix.data.search

import app.mapper.map
import app.search.entity.IsVipBook
import app.search.entity.SearchBook
import app.search.entity.SearchFilter
import app.search.entity.SortItem
import app.search.entity.StatusItem
import app.search.entity.TagItem
import com.elritix.data.search.network.model.SearchBookModel
import com.elritix.data.search.network.model.SearchFilterModel

/**
 * The search models as the search screens read them (the closures of SearchDataRepository call
 * these). A book without a cover keeps a null cover.
 */
fun toSearchBook(model: SearchBookModel) = with(model) {
    SearchBook(
        bookId, sectionId, name, authorName, label, tags, intro, bookTag, bookWords, bookStatus,
        className, subclassName, bookCover?.map(), bookScore, totalPv, vipBookLabel
    )
}

fun toSearchFilter(model: SearchFilterModel) = SearchFilter(
    model.tags.map { TagItem(it.tagName, it.bookNum) },
    model.status.map { StatusItem(it.statusId, it.statusName) },
    model.sort.map { SortItem(it.id, it.code, it.name) },
    model.isVipBook.map { IsVipBook(it.vipBook, it.valueName) }
)
