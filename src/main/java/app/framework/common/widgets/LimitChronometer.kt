/*
 * Counts down to a deadline held as whole seconds on the elapsed-realtime clock and shows the
 * remaining time as text. setElapseTime or setLimitDuring sets endTime, and then start() or
 * attaching to a window posts tickRunnable. Each tick formats the remaining seconds, may tint four
 * fixed character ranges with the accent colour, and posts itself again one second later. When no
 * time is left it stops and calls onTimerFinishListener, or shows "OVER" if no listener is set.
 * The running flag keeps a second tick chain from starting, and detaching clears it so that a
 * later attach restarts the countdown.
 */
package app.framework.common.widgets

import android.content.Context
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.framework.common.injection.RepositoryProvider
import com.cozyread.app.R
import timeutil.DateUtilsN
import uiutil.AccentColorSpan
import java.util.Formatter
import kotlin.math.max

class LimitChronometer : AppCompatTextView {
    /**
     * Deadline in seconds on the SystemClock.elapsedRealtime() scale; 0 means no deadline was set,
     * and start() and onAttachedToWindow do nothing until one is set.
     */
    private var endTime: Long = 0
    var timePattern: String? = null
    /**
     * When true and timePattern is set, days and hours are dropped and only minutes and seconds
     * are passed to timePattern.
     */
    var timePatterIsMinAndSecond = false
    var styled = false
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }
    var onTimerFinishListener: (() -> Unit)? = null
    private var running = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private val tickRunnable: Runnable = Runnable {
        // Both terms are in seconds, so this is the time left; a past deadline gives a negative
        // value, which is clamped to 0 and ends the countdown.
        var seconds = endTime - SystemClock.elapsedRealtime() / 1000
        seconds = max(seconds, 0L)
        if (seconds > 0) {
            val text: String
            val pattern = timePattern

            if (pattern == null) {
                text = DateUtilsN.formatElapsedTime(seconds, "%1\$02d:%2\$02d:%3\$02d:%4\$02d")
            } else {

                // Strips whole days and then whole hours, then splits the rest into minutes and
                // seconds, for example 90061 s = 1 day + 1 h + 61 s, giving min = 1 and second =
                // 1.
                if (timePatterIsMinAndSecond) {
                    var second = seconds
                    if (second >= 86400L)
                        second -= (second / 86400).toInt() * 86400
                    if (second >= 3600L)
                        second -= second / 3600 * 3600
                    var min = 0L
                    if (second >= 60L) {
                        min = (second / 60)
                        second -= 60 * min
                    }
                    // The pattern receives two arguments in order: minutes, then seconds.
                    val formatter = Formatter(StringBuilder(11)).format(pattern, min, second)
                    text = formatter.toString()
                    formatter.close()
                } else {
                    text = DateUtilsN.formatElapsedTime(seconds, pattern)
                }
            }

            val spannableString = SpannableStringBuilder(text)
            // The four spans cover the fixed character ranges 0–1, 5–6, 10–11 and 15–16 of the
            // text, whatever pattern produced it.
            if (styled) {
                spannableString.setSpan(
                        AccentColorSpan(
                                ContextCompat.getColor(
                                        context,
                                        R.color.colorAccent
                                )
                        ),
                        0,
                        2,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                        AccentColorSpan(
                                ContextCompat.getColor(
                                        context,
                                        R.color.colorAccent
                                )
                        ),
                        5,
                        7,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                        AccentColorSpan(
                                ContextCompat.getColor(
                                        context,
                                        R.color.colorAccent
                                )
                        ),
                        10,
                        12,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                        AccentColorSpan(
                                ContextCompat.getColor(
                                        context,
                                        R.color.colorAccent
                                )
                        ),
                        15,
                        17,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            this.text = spannableString
            // Reschedules itself, which keeps the tick chain going until the time runs out or the
            // view is detached.
            postDelayed(tickRunnable, 1000L)
        } else {
            running = false
            // The listener's invoke returns Unit, so the run block executes only when no listener
            // is set.
            onTimerFinishListener?.invoke() ?: run {
                text = "OVER"
            }
        }
    }

    /**
     * The running check keeps a second chain of ticks from starting, which would otherwise update
     * the text twice per second.
     */
    @Synchronized fun start() {
        if (endTime != 0L && !running) {
            running = true
            post(tickRunnable)
        }
    }

    /**
     * Resumes the countdown after a detach, because onDetachedFromWindow cleared running.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (endTime != 0L && !running) {
            running = true
            post(tickRunnable)
        }
    }

    /**
     * Removing the pending tick stops updates while the view is off screen; the deadline itself is
     * kept.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        running = false
        removeCallbacks(tickRunnable)
    }

    fun setElapseTime(seconds: Long) {
        // Treats seconds as an absolute wall-clock deadline in epoch seconds and moves it onto the
        // elapsed clock, adding the network client's timeOffset. With elapsed time 5000 s, 100 s
        // to go on the wall clock and an offset of 0, endTime becomes 5100.
        endTime = SystemClock.elapsedRealtime() / 1000 + (seconds - System.currentTimeMillis() / 1000) + (RepositoryProvider.store.network.client.headerInterceptor.value.timeOffset)
    }

    fun setLimitDuring(seconds: Long) {
        // Sets a deadline that many seconds from now; start() must still be called if the view is
        // already attached.
        endTime = SystemClock.elapsedRealtime() / 1000 + seconds
    }
}
