/*
 * Draws a ring of ten dots inside the largest square that fits the bounds. Each dot's size depends
 * on its index and on a shared phase, so the sizes ripple around the ring. While started, the
 * drawable reschedules itself as its own Runnable about every 15 ms, and each run advances the
 * phase and requests a redraw. Bounds changes set the dot size, and state changes pick the colour
 * from the ColorStateList.
 */
package app.ui.spinner

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sqrt

class SpinnerDrawable(private val colors: ColorStateList) : Drawable(), Animatable, Runnable {
    private val circleBounds = Rect()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotCount = 10
    private val frameDelayMs = 15

    /**
     * Stays 1 until onBoundsChange runs, so drawing before bounds are set uses tiny dots.
     */
    private var dotRadius = 1f // Will be redefined when the bounds change.

    private var running = false
    /**
     * Always kept in [0, dotRadius) by the modulo in run.
     */
    private var phase = 0f
    private var lastFrameTime = 0L
    private var currentColor = colors.defaultColor

    init {
        paint.style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        paint.color = currentColor
        val rotateDegrees = 360f / dotCount
        // With dotRadius 10 the step is 1, so at phase 0 dot 0 has radius 10 - 0 = 10, dot 1 has
        // 10 - 9 = 1 and dot 5 has 5.
        val phaseStep = dotRadius / dotCount

        canvas.save()
        // Set the origin at the horizontal center (so that we can only rotate and not translate).
        canvas.translate(circleBounds.exactCenterX(), circleBounds.top.toFloat())
        // The rotation happens before each draw, so the first dot sits one step (36 degrees) past
        // the top and the tenth dot lands back at the top.
        for (dotIndex in 0 until dotCount) {
            // Rotate around the center of the Drawable's bounding circle.
            canvas.rotate(rotateDegrees, 0f, circleBounds.height() / 2f)
            canvas.drawCircle(
                /* cx= */ 0f,
                /* cy= */ dotRadius,
                /* radius= */ dotRadius - abs((phase + dotRadius - dotIndex * phaseStep) % dotRadius),
                paint,
            )
        }
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Must return true, or onStateChange is never called and the colour never follows the state.
     */
    override fun isStateful(): Boolean {
        return true
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val length = min(bounds.width(), bounds.height())
        // The square is anchored at the top-left of the bounds, so a wide or tall rectangle leaves
        // the leftover space to the right or below.
        circleBounds[bounds.left, bounds.top, bounds.left + length] = bounds.top + length
        val bitmapRadius = circleBounds.width() / 2
        // Derived mathematically: the largest radius at which neighbouring dots inside the circle
        // don't overlap, scaled down.
        val alpha = PI * 2 / dotCount
        // beta is the distance between neighbouring dot centres on a unit circle, 2*sin(18
        // degrees) ≈ 0.618.
        val beta = sqrt(2 - 2 * cos(alpha))
        // With 100x100 bounds: bitmapRadius = 50, 50 * 0.618 / 2.618 ≈ 11.8, and times 0.7 ≈ 8.26.
        dotRadius = (bitmapRadius * beta / (2 + beta) * 0.7).toFloat()
        invalidateSelf()
    }

    override fun onStateChange(state: IntArray): Boolean {
        val oldColor = currentColor
        val newColor = colors.getColorForState(state, currentColor)
        currentColor = newColor
        // Returning true only on a real change tells the framework to redraw, and unchanged states
        // cost nothing.
        return if (newColor != oldColor) {
            invalidateSelf()
            true
        } else {
            false
        }
    }

    override fun start() {
        if (running) {
            return
        }
        running = true
        // Resetting the timestamp here keeps the first run from counting the time spent stopped as
        // elapsed time.
        lastFrameTime = SystemClock.uptimeMillis()
        scheduleSelf(this, 0)
        invalidateSelf()
    }

    override fun stop() {
        if (!running) {
            return
        }
        running = false
        unscheduleSelf(this)
        invalidateSelf()
    }

    override fun isRunning(): Boolean {
        return running
    }

    override fun run() {
        val currentTime = SystemClock.uptimeMillis()
        val timeDelta = currentTime - lastFrameTime
        lastFrameTime = currentTime
        // The phase grows by dotRadius/60 per 15 ms of elapsed time, so one full cycle takes about
        // 900 ms even when frames arrive late.
        phase = (dotRadius / 60 * timeDelta / frameDelayMs + phase) % dotRadius
        // The delay is an absolute uptime, so this needs the same clock as
        // SystemClock.uptimeMillis.
        scheduleSelf(this, currentTime + frameDelayMs)
        invalidateSelf()
    }
}
