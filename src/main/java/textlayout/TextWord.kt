/*
 * Holds one word of laid-out text: its offset, length, characters and paragraph, break, justify
 * and hyphen flags, with height and width filled in after construction.
 */
package textlayout

data class TextWord(
    val offsetInText: Int,

    val length: Int,

    /**
     * 段落开始
     */
    val startOfParagraph: Boolean,

    /**
     * 段落结束
     */
    val endOfParagraph: Boolean,

    val allowBreak: Boolean,

    val allowJustify: Boolean,

    val hyphen: Boolean,

    val text: CharSequence,

    ) {
    /**
     * 真实的文本高度
     */
    var height = 0f

    /** Measured width, set by TextParser.measureWords. */
    var width = 0f

}
