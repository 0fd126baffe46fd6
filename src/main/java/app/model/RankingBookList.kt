/*
 * Holds one ranking's title together with its list of RankBook entries.
 */
package app.model

data class RankingBookList(
    val list: List<RankBook>,
    val title: String
)
