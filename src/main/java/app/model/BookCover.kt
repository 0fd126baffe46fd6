package app.model

data class BookCover(
    val vert: String?,
    val horz: String?
) {
    /**
     * The printed name differs from the class name.
     */
    override fun toString(): String =
        "Image(vert=$vert, horz=$horz)"
}
