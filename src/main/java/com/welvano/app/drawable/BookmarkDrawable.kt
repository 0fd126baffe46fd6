package com.welvano.app.drawable

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * The bookmark mark at a page's top end corner. Subclasses give its size, its gaps to the page's
 * end and top edges, and draw it into the bounds PageView sets.
 */
abstract class BookmarkDrawable : Drawable() {
    abstract val leftOffset: Int
    abstract val imageWidth: Int
    abstract val imageHeight: Int
    abstract val indicatorOffset: Int

    abstract fun drawImage(canvas: Canvas)

    // PageView reads the mark under these names.
    val bookmarkWidth: Int get() = imageWidth
    val bookmarkHeight: Int get() = imageHeight
    val marginEnd: Int get() = leftOffset
    val marginTop: Int get() = indicatorOffset

    fun drawBookmark(canvas: Canvas) = draw(canvas)

    override fun draw(canvas: Canvas) = drawImage(canvas)

    override fun getIntrinsicWidth(): Int = imageWidth

    override fun getIntrinsicHeight(): Int = imageHeight
}
