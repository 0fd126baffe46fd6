/*
 * Holds the three display strings, title, icon and subscript, for a first-buy entry.
 */
package app.model

data class FirstBuy(
    val title: String,
    val icon: String,
    val subscript: String
)
