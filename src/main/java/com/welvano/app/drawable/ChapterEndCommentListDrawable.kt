package com.welvano.app.drawable

import android.graphics.drawable.Drawable

/**
 * Drawable：评论列表
 */
abstract class ChapterEndCommentListDrawable: Drawable()
