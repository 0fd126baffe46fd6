/*
 * Holds an AuthorModel, a BookModel list, an Int read from books_total and a String read from
 * app_link; absent keys take the defaults declared here.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SameAuthorBooksModel(
    @Json(name = "author") val author: AuthorModel = AuthorModel(),
    @Json(name = "books") val books: List<BookModel> = emptyList(),
    @Json(name = "books_total") val total: Int = 0,
    @Json(name = "app_link") val link: String = ""
)
