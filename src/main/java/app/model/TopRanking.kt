/*
 * One ranking list, where type and name label a mutable RankBook list.
 */
package app.model

data class TopRanking(
    val type: String,
    val name: String,
    val data: MutableList<RankBook>
)
