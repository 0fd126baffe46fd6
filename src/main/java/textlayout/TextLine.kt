package textlayout

/**
 * height is declared outside the constructor, so equals, hashCode and copy ignore it.
 */
data class TextLine(
    val words: List<TextWord>,
    val startOfParagraph: Boolean,
    val endOfParagraph: Boolean,
    val offsetInText: Int,
    val indexOfParagraph: Int,
    val width: Float
) {

    /**
     * 本行文字真实高度
     */
    var height = 0f

    /** Top of the line on its page, set by TextParser.paginate. */
    var top = 0f

}
