/*
 * Describes a JSON body holding book, free-book and activity lists, two page numbers and a
 * current_class list of integers; each property defaults to empty or zero when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferenceBookListModel(
    @Json(name = "book_list")
    val list: List<BookModel> = emptyList(),
    @Json(name = "free_book")
    val freeList: List<FreeBookModel> = emptyList(),
    @Json(name = "activity")
    val acts: List<ActAllModel> = emptyList(),
    @Json(name = "like_book_page")
    val likeBookPage: Int = 0,
    @Json(name = "other_book_page")
    val otherBookPage: Int = 0,
    @Json(name = "current_class")
    val currentClass: List<Int> = emptyList()
)
