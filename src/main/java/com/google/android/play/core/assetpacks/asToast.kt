package com.google.android.play.core.assetpacks

import android.content.Context

/** A short toast of [text] (the reader's closures call it on their context); nothing when there is no text. */
fun Context.asToast(text: CharSequence?) = ToastUtil.show(this, text)
