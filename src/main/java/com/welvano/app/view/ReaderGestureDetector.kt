package com.welvano.app.view

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

/** ReaderView's touch gestures, detected by the platform's detector and handed to [GestureHandler]. */
class ReaderGestureDetector(context: Context, listener: GestureListener) {

    interface GestureListener : GestureDetector.OnGestureListener

    class State {
        /** While set, the view keeps the whole touch stream, whatever the listener returns. */
        @JvmField var disallowIntercept = false
    }

    val state: State? = State()

    private val detector = GestureDetector(context, listener)

    fun onTouchEvent(event: MotionEvent): Boolean =
        detector.onTouchEvent(event) || state?.disallowIntercept == true
}

typealias GestureHelper = ReaderGestureDetector

/** ReaderView's gesture listener is GestureHandler. */
typealias ReaderGestureListener = GestureHandler
