/*
 * Wraps a single book name; its default lets callers build one with no arguments.
 */
package app.search.entity

data class BookName(
    val bookName: String = ""
)
