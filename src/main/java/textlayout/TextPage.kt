package textlayout

/**
 * indexOfPage defaults to -1, so a page built with defaults has no valid index.
 */
sealed class TextPageBase {
    data class TextPage(
        val indexOfPage: Int = -1,
        val lines: List<TextLine> = emptyList(),
        val offsetInText: Int = 0,

        /**
         * 页面剩余空间
         */
        val remainingSpace: Float = 0f,

        /**
         * 真实的文本高度
         */
        val totalHeight: Float = 0f
    ): TextPageBase()

    class BlankPage(): TextPageBase()

    /** A page left to an ad: the view hands its bitmap to the chapter's bitmap callback. */
    class AdPage(): TextPageBase()
}
