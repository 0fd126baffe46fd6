/*
 * Holds one category: name, target class id, type, image URL and section number.
 */
package app.model

/**
 * 分类
 */
data class Genre2(

    val name: String,
    val targetClassId: String,
    val classType: Int,
    val imageUrl: String,
    val section: Int
) {
    /**
     * Prints as Genre, not Genre2.
     */
    override fun toString(): String =
        "Genre(name=$name, targetClassId=$targetClassId, classType=$classType, imageUrl=$imageUrl, section=$section)"
}
