/*
 * Pairs an integer VIP value with its name, listed as SearchFilter's VIP options.
 */
package app.search.entity

data class IsVipBook(
    val vipBook: Int,
    val valueName: String
)
