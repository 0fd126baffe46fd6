package group.deny.app.reader

/**
 * Pairs a chapter page with its optional unlock overlay, which is null when no unlock is shown.
 */
data class ContentItem(
    val chapterId: Int,
    val position: Int,
    val direction: Int,
    val autoFlip: Boolean,
    val chapterItem: ChapterPage,
    val unlockItem: UnlockItem?,
) {
    /** The chapter loader's names: type is the position to open at, isPageReady the auto flip. */
    constructor(page: ChapterPage, chapterId: Int, type: Int, direction: Int, isPageReady: Boolean, unlock: UnlockItem? = null) :
        this(chapterId, type, direction, isPageReady, page, unlock)
}
