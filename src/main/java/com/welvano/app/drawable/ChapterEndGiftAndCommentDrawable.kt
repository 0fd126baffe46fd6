package com.welvano.app.drawable

import android.graphics.drawable.Drawable

/**
 * Drawable：礼品&评论按钮
 */
abstract class ChapterEndGiftAndCommentDrawable : Drawable()
