/*
 * Lets outside code switch off this view's touch handling through dispatch, and holds nullable
 * callback slots that this class never invokes itself.
 */
package com.welvano.app.extra

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import reader.text.TextLayout

class ExtraView(
    context: Context,
) : FrameLayout(context) {

    var refreshExtraData: ((Any) -> Unit)? = null
    var onShowPause: (() -> Unit)? = null
    var onShowResume: (() -> Unit)? = null
    var onRecycle: (() -> Unit)? = null
    var onReDraw: ((TextLayout) -> Unit)? = null
    var dispatch = true

    /**
     * When dispatch is false, the event is neither passed to children nor handled here, and false
     * is returned, so the view declines the whole gesture.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return if (dispatch) {
            return super.dispatchTouchEvent(event)
        } else {
            dispatch
        }
    }
}
