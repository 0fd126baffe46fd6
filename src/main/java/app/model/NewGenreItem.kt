/*
 * Describes a genre group by its id, image, name and sort position.
 */
package app.model

data class NewGenreItem @JvmOverloads constructor(
    val group_id: Int,
    val group_img: String,
    val group_name: String,
    val sort: Int
)
