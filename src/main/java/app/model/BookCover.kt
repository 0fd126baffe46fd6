package app.model

data class BookCover(
    val vert: String?,
    val horz: String?
) : java.io.Serializable {
    // The cover the lists and the detail page show (the vertical one).
    val url: String? get() = vert

    /**
     * The printed name differs from the class name.
     */
    override fun toString(): String =
        "Image(vert=$vert, horz=$horz)"
}
