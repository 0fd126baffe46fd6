/*
 * Runs a step-by-step guide overlay over an activity's decor view. Steps are queued as blocks and
 * only evaluated in show(), which attaches one reused MaskContainer, focuses it and posts the
 * current step to it. The container turns each target into a cut-out rectangle in its own
 * coordinates, places the step's tip beside it, and draws the dim layer with the holes cleared.
 * Taps advance through the steps; clear() then detaches the container and ends the instance.
 */
package group.deny.highlight

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.highlight.Gravity
import app.highlight.HighlightParams
import group.deny.highlight.shape.HighlightShape
import group.deny.highlight.shape.RoundRectHighlightShape

/**
 * A guide overlay over [root]: dims it, cuts out each highlighted view of the current step and
 * places that view's tip beside it. Steps come from the blocks given to [highlight], built when
 * shown (after layout); a tap moves to the next step, the last one closes the overlay.
 */
class HighlightImpl(private val root: ViewGroup) {
    constructor(activity: Activity) : this(activity.window.decorView as ViewGroup)
    /**
     * Both forms attach to the decor view; the fragment form needs an attached fragment, since
     * requireActivity throws otherwise.
     */
    constructor(fragment: Fragment) : this(fragment.requireActivity().window.decorView as ViewGroup)

    private val blocks = ArrayList<() -> Any?>()
    /** One list of parameters per step. */
    val highlightParameters = ArrayList<List<HighlightParams>>()
    val maskContainer = MaskContainer(root.context)
    var onDismissCallback: (() -> Unit)? = null
    var clickEnabled = true
    /**
     * One-way: after clear() it stays true, so show() and clear() return at once and an instance
     * runs only once.
     */
    var released = false
        private set
    private var step = 0
    /** Whether the overlay is on screen. */
    val isShowing get() = maskContainer.parent != null && !released

    init {
        maskContainer.setOnClickListener(DispatchClickListener(this, 0))
        maskContainer.isFocusableInTouchMode = true
        // Down and up are both consumed so the screen never sees back, and the overlay closes only
        // on up, once per press.
        maskContainer.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && maskContainer.interceptBackPressed) {
                if (event.action == KeyEvent.ACTION_UP) clear()
                true
            } else false
        }
    }

    /** Adds a step; the block returns a [HighlightParams] or a list of them. */
    fun highlight(block: () -> Any?) {
        blocks.add(block)
    }

    fun setEnableHighlight(enable: Boolean) {
        maskContainer.enableHighlight = enable
    }

    fun setInterceptBackPressed(intercept: Boolean) {
        maskContainer.interceptBackPressed = intercept
    }

    fun show() {
        if (released) return
        for (block in blocks) {
            // A single HighlightParams becomes a one-item step, while a list keeps only its
            // HighlightParams elements. A null or any other result adds no step.
            when (val params = block()) {
                is HighlightParams -> highlightParameters.add(listOf(params))
                is List<*> -> highlightParameters.add(params.filterIsInstance<HighlightParams>())
            }
        }
        // Cleared so that a later show() does not append the same steps again.
        blocks.clear()
        if (highlightParameters.isEmpty()) return
        if (maskContainer.parent == null) {
            root.addView(maskContainer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // Focus lets the key listener receive the back key.
        maskContainer.requestFocus()
        showStep()
    }

    /** A tap shows the next step, or closes the overlay after the last one. */
    fun handleClick() {
        // With three steps, taps move step 0 to 1 and then 1 to 2; the next tap finds 3 < 3 false
        // and closes.
        if (step + 1 < highlightParameters.size) {
            step++
            showStep()
        } else {
            clear()
        }
    }

    /** Closes the overlay and releases it; the dismiss callback runs once. */
    fun clear() {
        if (released) return
        released = true
        root.removeView(maskContainer)
        // Emptying the list makes a still-posted showStep find no step and do nothing.
        highlightParameters.clear()
        onDismissCallback?.invoke()
    }

    private fun showStep() {
        // Posted so that positions and sizes are read after the container has been laid out, not
        // in the pass that added it.
        maskContainer.post { highlightParameters.getOrNull(step)?.let { maskContainer.setParams(it) } }
    }

    /** The dimming layer; with [enableHighlight] off it only dims, with no cut-outs. */
    class MaskContainer(context: Context) : FrameLayout(context) {
        var enableHighlight = true
        /** Back closes the overlay instead of reaching the screen. */
        var interceptBackPressed = false
        /**
         * Black at alpha 0xB3 of 0xFF, about 70% opaque.
         */
        var maskColor = Color.parseColor("#B3000000")
        private val shapes = ArrayList<HighlightShape>()
        private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        init {
            // FrameLayout skips onDraw by default; without this line the mask would never be
            // drawn.
            setWillNotDraw(false)
        }

        fun setParams(params: List<HighlightParams>) {
            removeAllViews()
            shapes.clear()
            // Window positions minus the container's own give a rect in container space. For
            // example, a 200×50 target at (100, 300) with the container at (0, 0) and padding 8
            // gives (92, 292, 308, 358).
            val origin = IntArray(2).also { getLocationInWindow(it) }
            for (param in params) {
                val target = param.targetView ?: continue
                val location = IntArray(2).also { target.getLocationInWindow(it) }
                val rect = RectF(
                    location[0] - origin[0] - param.padding,
                    location[1] - origin[1] - param.padding,
                    location[0] - origin[0] + target.width + param.padding,
                    location[1] - origin[1] + target.height + param.padding
                )
                param.highlightRect = rect
                val shape = param.shape ?: RoundRectHighlightShape(param.cornerRadius, param.cornerRadius, 0f)
                shape.updatePath(rect)
                shapes.add(shape)
                param.anchorView?.let { addTip(it, rect, param) }
            }
            invalidate()
        }

        private fun addTip(tip: View, rect: RectF, param: HighlightParams) {
            (tip.parent as? ViewGroup)?.removeView(tip)
            tip.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST))
            val w = tip.measuredWidth
            val h = tip.measuredHeight
            var x = rect.left
            var y = rect.top
            // Gravities apply in order, and a later one on the same axis wins. With the rect above
            // and a 100×40 tip, [Bottom, Middle] gives x = 200 − 50 = 150 and y = 358.
            for (gravity in param.gravities) {
                when (gravity) {
                    Gravity.Left -> x = rect.left - w
                    Gravity.Right -> x = rect.right
                    Gravity.Start -> x = rect.left
                    Gravity.End -> x = rect.right - w
                    Gravity.Middle -> x = rect.centerX() - w / 2f
                    Gravity.Top -> y = rect.top - h
                    Gravity.Bottom -> y = rect.bottom
                    Gravity.Center -> y = rect.centerY() - h / 2f
                }
            }
            val offsets = param.offsets
            val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // Start and top add, end and bottom subtract. The result is clamped at 0 on the left
            // and top only, so Left with rect.left 92 and a 100-wide tip gives −8, which becomes
            // 0.
            lp.leftMargin = (x + offsets.start - offsets.end).toInt().coerceAtLeast(0)
            lp.topMargin = (y + offsets.top - offsets.bottom).toInt().coerceAtLeast(0)
            addView(tip, lp)
            param.animation?.let { tip.startAnimation(it) }
        }

        override fun onDraw(canvas: Canvas) {
            // Drawn into an offscreen layer so that CLEAR erases only the mask, leaving holes
            // through which the views below show once the layer is composited.
            val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
            canvas.drawColor(maskColor)
            if (enableHighlight) shapes.forEach { canvas.drawPath(it.path, clearPaint) }
            canvas.restoreToCount(layer)
        }
    }
}
