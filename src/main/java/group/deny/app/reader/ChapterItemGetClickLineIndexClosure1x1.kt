/*
 * Compares a line against the y coordinate: 0 when y lies within the line's height band, 1 when
 * the line starts below y, otherwise -1.
 */
package group.deny.app.reader

import textlayout.TextLine

internal class ChapterItemGetClickLineIndexClosure1x1(private val y: Float, private val page: ChapterPage) : (TextLine) -> Int {
    override fun invoke(item: TextLine): Int {
        return if (item.y <= y && item.y + page.contentHeight >= y) 0 else if (item.y > y) 1 else -1
    }
}
