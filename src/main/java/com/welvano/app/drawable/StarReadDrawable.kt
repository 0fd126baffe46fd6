package com.welvano.app.drawable

import android.graphics.drawable.Drawable

/**
 * Stars and Read 按钮
 */
abstract class StarReadDrawable : Drawable()
