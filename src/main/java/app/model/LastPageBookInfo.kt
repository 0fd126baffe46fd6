/*
 * Holds a user's follow status and the book's originality flag, keyed by user and book ids.
 */
package app.model

data class LastPageBookInfo(
    val userId : Int,
    val followStatus : Int,
    val bookId : Int,
    val isOriginalBook : Int
)
