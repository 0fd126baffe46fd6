/*
 * Groups SelectedBook and Book lists under a type and a name.
 */
package app.model

/**
 * 推荐
 */
data class SelectedRecommend(
    val type: Int,
    val name: String,
    val books: List<SelectedBook>,
    val recommends: List<Book>
){
    /**
     * The defaults are type 0, an empty name and empty lists.
     */
    constructor() : this(0, "", emptyList(), emptyList())
}
