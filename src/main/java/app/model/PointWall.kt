/*
 * Groups a title, description, image URL, ad id and Int type.
 */
package app.model

data class PointWall(
        val desc: String,
        val imgUrl: String,
        val pointsAdsId: String,
        val pointsType: Int,
        val title: String
)
