/*
 * Lays out a ready chapter's text by having its chapter item parse itself with the fragment's
 * current layout.
 */
package app.framework.common.ui.reader

import group.deny.app.reader.ContentItem

internal class ReaderFragmentEnsureSubscribeChapterReadyClosure(
    private val fragment: ReaderFragment,
) : (ContentItem) -> Unit {

    override fun invoke(item: ContentItem) {
        item.chapterItem.parseText(fragment.mLayout)
    }
}
