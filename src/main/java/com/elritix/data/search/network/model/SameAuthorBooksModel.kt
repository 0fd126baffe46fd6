/*
 * Moshi model for an author's books: author is required, while books, books_total and app_link
 * default to an empty list, 0 and an empty string.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SameAuthorBooksModel(
    @Json(name = "author") val author: AuthorModel,
    @Json(name = "books") val books: List<BookModel> = emptyList(),
    @Json(name = "books_total") val total: Int = 0,
    @Json(name = "app_link") val link: String = ""
)
