/*
 * Shows a text that is cut to foldLine lines and ended with "... " plus unFoldText while
 * collapsed, and shown whole, optionally followed by foldText, while expanded. setText stores the
 * caller's text in fullText, and onDraw rebuilds a styled copy from it whenever layoutDone is
 * false. The textUpdating flag lets that copy pass through setText without replacing fullText. A
 * clickable span over the shown text flips mIsFold, and onMeasure caps the collapsed height.
 */
package app.framework.common.ui.bookdetail

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AlignmentSpan
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import app.framework.common.R.styleable

import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class FolderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0,
) : AppCompatTextView(context, attrs, 0) {

    /**
     * True shows the expanded form; false shows the truncated one.
     */
    var mIsFold: Boolean = false
    /**
     * False makes the next onDraw rebuild the shown text; cleared by setText, a toggle tap and
     * setExpand.
     */
    private var layoutDone: Boolean = false
    /**
     * True only while onDraw installs its own styled text, so setText keeps fullText.
     */
    private var textUpdating: Boolean = false
    var fullText: String? = null
        private set
    /**
     * Mirrors setLineSpacing so buildLayout breaks lines as the view does.
     */
    private var lineSpacingAdd: Float = 0f
    private var lineSpacingMultiplier: Float = getLineSpacingMultiplier()
    private var foldListener: FoldListener? = null
    private var disableTouch: Boolean = false

    var foldText: String? = null
        set(value) {
            field = value
            super.invalidate()
        }

    var unFoldText: String? = null
        set(value) {
            field = value
            super.invalidate()
        }

    var foldLine: Int = 0
        set(value) {
            field = value
            super.invalidate()
        }

    var tailColor: Int = 0
        set(value) {
            field = value
            super.invalidate()
        }

    /**
     * When false, expanded text gets no tail and no toggle span, so a tap cannot collapse it
     * again.
     */
    private var canFoldAgain: Boolean = false

    private val toggleSpan: FoldToggleSpan = FoldToggleSpan()

    /**
     * Attributes are read by index. foldText and unFoldText default to an ideographic space,
     * foldLine to 2 and canFoldAgain to true. A foldLine below 1 throws, since truncation reads
     * line foldLine - 1.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, styleable.FolderTextView)
        foldText = typedArray.getString(2) ?: "\u3000"
        unFoldText = typedArray.getString(5) ?: "\u3000"
        foldLine = typedArray.getInt(1, 2)
        if (foldLine < 1) {
            throw RuntimeException("foldLine must not less than 1")
        }
        tailColor = typedArray.getColor(4, Color.GRAY)
        canFoldAgain = typedArray.getBoolean(0, true)
        typedArray.recycle()
    }

    private inner class FoldToggleSpan : ClickableSpan() {

        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            // Clearing layoutDone is what makes the next onDraw redraw the text in the new form.
            mIsFold = !mIsFold
            foldListener?.onFoldChanged(mIsFold)
            layoutDone = false
            invalidate()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Does not call super, so neither link color nor underline is applied.
            ds.isUnderlineText = false
        }
    }

    private fun setDrawableLeft(drawableId: Int) {
        val drawable = ContextCompat.getDrawable(context, drawableId)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        setCompoundDrawables(drawable, null, null, null)
    }

    // 0 when the truncated text fills exactly foldLine lines, 1 when it is too long, -1 when too short.
    fun compareFoldAt(foldAt: Int, full: String): Int {
        var truncated = full.substring(0, foldAt)
        truncated = "$truncated... $unFoldText"
        val withRoom = buildLayout(truncated)
        // The one-character probe tells whether the tail ends exactly at the end of the last
        // allowed line: with foldLine 2, the probe must spill onto a third line for the result to
        // be 0.
        val withoutRoom = buildLayout("${truncated}A")
        val actualLinesWithRoom = withRoom!!.lineCount
        val actualLinesWithoutRoom = withoutRoom!!.lineCount
        return if (actualLinesWithRoom != foldLine || actualLinesWithoutRoom != foldLine + 1) {
            if (actualLinesWithRoom > foldLine) 1 else -1
        } else {
            0
        }
    }

    fun exceedsFoldLine(): Boolean {
        val layout = buildLayout(fullText)
        return (layout?.lineCount ?: 0) > foldLine
    }

    /**
     * Returns null until the content width is positive, so callers using !! must run after
     * measuring.
     */
    fun buildLayout(def: String?): StaticLayout? {
        val availableWidth = measuredWidth - paddingLeft - paddingRight
        return if (availableWidth > 0) {
            StaticLayout(
                def,
                paint,
                availableWidth,
                Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier,
                lineSpacingAdd,
                true,
            )
        } else {
            null
        }
    }

    // Binary search for the longest prefix that still fits in foldLine lines together with the unfold tail.
    fun truncateToFold(full: String): String {
        // Searches prefix lengths 0 to length - 1. For 100 characters the first probe is 49; a
        // result of 1 moves end to 48 and the next probe to 24.
        var start = 0
        var end = full.length - 1

        var result = ""
        var pointer = (start + end) / 2
        var compare = compareFoldAt(pointer, full)
        while (compare != 0 && end > start) {
            when {
                compare > 0 -> end = pointer - 1
                compare < 0 -> start = pointer + 1
            }
            pointer = (start + end) / 2
            compare = compareFoldAt(pointer, full)
        }
        if (compare == 0) {
            result = full.substring(0, pointer)
            result = "$result... $unFoldText"
            return result
        } else {
            result = "$full... $unFoldText"
            val builtLayout = buildLayout(result)
            if (!builtLayout!!.lineCount.let { it <= foldLine }) {
                // Otherwise the text is cut at the end of the last allowed line, less one
                // character, and searched again on that shorter string. If one character or none
                // would remain, only the tail is shown.
                var end = builtLayout.getLineEnd(foldLine - 1)
                if (full.length < end) {
                    end = full.length
                }
                if (end > 1) {
                    result = full.substring(0, end - 1)
                    result = truncateToFold(result)
                } else {
                    result = "... $unFoldText"
                }
                return result
            }
        }
        return result
    }

    override fun invalidate() {
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        measuredHeight
        // The styled text is rebuilt once per change, not on every draw.
        if (!layoutDone) {
            val originalLayout = buildLayout(fullText)
            val actualLinesWithRoom = originalLayout!!.lineCount
            if (actualLinesWithRoom <= foldLine) {
                text = fullText
            } else {

                var span = SpannableString(fullText)
                if (mIsFold) {
                    // The first character of foldText gets opposite alignment, and the toggle span
                    // covers the whole string, so a tap anywhere collapses it.
                    if (canFoldAgain) {
                        val folded = "$fullText$foldText"
                        val len = folded.length - foldText!!.length
                        val spanLen = folded.length
                        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_top_arrow)
                        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        span = SpannableString(folded)
                        span.setSpan(
                            AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
                            len,
                            len + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                        span.setSpan(toggleSpan, 0, spanLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    val start = System.currentTimeMillis()
                    // Collapsed form: the truncated text with its unfold tail, clickable as a
                    // whole.
                    val adjoin = truncateToFold(fullText!!)
                    val end = System.currentTimeMillis()
                    val spanLen = adjoin.length
                    val drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_expand)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    span = SpannableString(adjoin)
                    span.setSpan(toggleSpan, 0, spanLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // This guards the next setText so the styled copy does not become fullText.
                // LinkMovementMethod lets the clickable span receive taps.
                textUpdating = true
                text = span
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
        super.onDraw(canvas)
        layoutDone = true
        textUpdating = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // While collapsed, the height is cut to the first foldLine lines plus vertical padding
        // before onDraw swaps in the truncated text. For example, a five-line text with foldLine 2
        // measures two lines tall.
        if (!mIsFold) {
            val currentLayout = layout
            if (foldLine < currentLayout!!.lineCount) {
                var lastLineEnd = currentLayout.getLineEnd(foldLine - 1)
                if (lastLineEnd > 0) {
                    val lastLineText = text.subSequence(0, lastLineEnd).toString()
                    val lastLineLayout = buildLayout(lastLineText)
                    setMeasuredDimension(measuredWidth, lastLineLayout!!.height + paddingTop + paddingBottom)
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false skips span clicks and leaves the event to the parent.
        return if (disableTouch) false else super.onTouchEvent(event)
    }

    fun setCanFoldAgain(canFold: Boolean) {
        // layoutDone is left as is, so the change appears at the next rebuild.
        canFoldAgain = canFold
        super.invalidate()
    }

    fun setDisableTouche(disable: Boolean) {
        disableTouch = disable
    }

    fun setExpand(expand: Boolean) {
        // requestLayout lets onMeasure reapply the height cap; the fold listener is not called
        // here.
        mIsFold = expand
        layoutDone = false
        requestLayout()
    }

    fun setFoldListener(listener: FoldListener?) {
        foldListener = listener
    }

    override fun setLineSpacing(add: Float, mult: Float) {
        lineSpacingAdd = add
        lineSpacingMultiplier = mult
        super.setLineSpacing(add, mult)
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        // Outside onDraw's own update, or while fullText is empty, the incoming text becomes
        // fullText and a rebuild is scheduled.
        if (TextUtils.isEmpty(fullText) || !textUpdating) {
            layoutDone = false
            fullText = text.toString()
        }
        super.setText(text, type)
    }

    fun interface FoldListener {
        fun onFoldChanged(isFold: Boolean)
    }
}
