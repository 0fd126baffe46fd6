package com.welvano.app.drawable

import android.graphics.Rect
import android.text.TextPaint

/**
 * A block drawn at a chapter's end (the ad pill): a chapter-end drawable whose text paint and
 * drawn area its subclasses give under these names.
 */
abstract class ContentBlockDrawable : ChapterEndAdDrawable() {
    abstract fun getDrawArea(): Rect
    abstract fun getPaint(): TextPaint

    override fun getTextPaint(): TextPaint = getPaint()
    override fun getTextRect(): Rect = getDrawArea()
}
