/*
 * Draws plain text as justified, optionally indented lines, cut to a maximum line count with an
 * ellipsis on the last visible line when text is left over. onMeasure does the layout: it parses
 * the text into runs, measures them, breaks them into lines within the width inside the padding,
 * and paginates them into one page with unbounded height. onDraw then walks that page, drawing
 * each line either here (the ellipsis line) or through TextDrawer. Property setters choose between
 * requestLayout and invalidate, depending on whether the change alters line breaks or only how
 * lines are painted.
 */
package group.deny.reader.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.StringRes
import group.deny.reader.R
import reader.text.TextParser
import reader.text.TextDrawer
import textlayout.TextLine
import textlayout.TextPageBase
import textlayout.TextWord as TextRun
import textlayout.contentWidth
import textlayout.endsParagraph
import textlayout.height
import textlayout.isLastTextLine
import textlayout.lineStart
import textlayout.runs
import textlayout.start
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class PlainTextView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet?
) : View(context, attrs, 0) {

  /**
   * Parsed runs of the text; rebuilt only while dirty is set, otherwise reused and just
   * re-measured on each measure pass.
   */
  private var runs = listOf<TextRun>()
  /**
   * Every broken line of the text, which can be more than `lines`; the ellipsis check compares the
   * limit against this full count.
   */
  private var layoutLines = emptyList<TextLine>()
  private var layout = TextPageBase.TextPage(0)
  private var language = ""
  private var dirty = true

  private val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)

  var textColor: Int = Color.BLACK
    set(value) {
      field = value
      paint.color = value
      invalidate()
    }
  /**
   * Run widths depend on the text size, so a change needs a new measure pass and not just a
   * redraw.
   */
  var textSize: Float = 0f
    set(value) {
      field = value
      paint.textSize = value
      requestLayout()
      invalidate()
    }

  private val lineSpacingExtra: Int
  private val paragraphSpacingExtra: Int

  var text: String = ""
    set(value) {
      field = value
      dirty = true
      requestLayout()
      invalidate()
    }

  /**
   * Indent changes the width left on paragraph-start lines, so line breaks must be recomputed.
   */
  var indent: Boolean = false
    set(value) {
      field = value
      requestLayout()
      invalidate()
    }

  /**
   * Justification only changes the gaps between runs at draw time, so no relayout is needed.
   */
  var justify: Boolean = true
    set(value) {
      field = value
      invalidate()
    }

  /**
   * Maximum lines to show. Values of zero or below skip the height cap in onMeasure, and onDraw
   * stops only when a line index equals it, so a negative value draws every line.
   */
  var lines: Int = 0
    set(value) {
      if (value != field) {
        field = value
        requestLayout()
        invalidate()
      }
    }
  private var lineHeight: Float = 0F

  init {

    // Assigning through the setters below also updates paint and queues layout and redraw as each
    // attribute is read.
    val ta = context.obtainStyledAttributes(attrs, R.styleable.PlainTextView)
    this.textColor = ta.getColor(R.styleable.PlainTextView_android_textColor, Color.BLACK)
    this.textSize = ta.getDimension(
      R.styleable.PlainTextView_android_textSize, TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, 14F, Resources.getSystem().displayMetrics
      ) + 0.5F
    )
    lineSpacingExtra = ta.getDimensionPixelSize(
      R.styleable.PlainTextView_android_lineSpacingExtra, (TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 2.0F, Resources.getSystem().displayMetrics
      ) + 0.5F).toInt()
    )
    paragraphSpacingExtra = ta.getDimensionPixelSize(
      R.styleable.PlainTextView_ptv_paragraphSpacingExtra, (TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 2.0f, Resources.getSystem().displayMetrics
      ) + 0.5f).toInt()
    )
    text = ta.getText(R.styleable.PlainTextView_android_text)?.toString().orEmpty()
    this.indent = ta.getBoolean(R.styleable.PlainTextView_ptv_indent, false)
    this.justify = ta.getBoolean(R.styleable.PlainTextView_ptv_justify, true)
    // Defaults to -1 when the attribute is absent, meaning no line limit.
    this.lines = ta.getInt(R.styleable.PlainTextView_android_lines, -1)
    ta.recycle()
    this.dirty = true

    paint.color = textColor
    paint.textSize = textSize
    paint.fontMetrics.run {
      // Ascent is negative and descent positive, so this is their combined span: ascent -30 and
      // descent 8 give 38.
      lineHeight = abs(ascent - descent)
    }
    Paint()
  }

  // The indent is as wide as two CJK characters.
  private val indentWidth: Float
    get() {
      return if (indent) {
        paint.measureText("缩进")
      } else {
        0F
      }
    }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val left = paddingLeft.toFloat()
    val top = paddingTop.toFloat()
    val width = measuredWidth - paddingLeft - paddingRight
    canvas.save()
    canvas.translate(left, top)
    run drawing@{
      layout.lines.forEachIndexed { index, line ->
        if (index == lines) {
          return@drawing
        }
        paint.drawTextRun(canvas, index, line, width)
      }
    }
    canvas.restore()
  }

  private fun TextPaint.drawTextRun(
    canvas: Canvas, index: Int, line: TextLine, width: Int
  ) {
    // The last visible line of a truncated text ends with an ellipsis.
    if (lines > 0 && lines - 1 == index && lines < layoutLines.size) {
      val remainWidth = width.toFloat()
      val indentWidth = indentWidth

      val isLastLine = line.isLastTextLine

      val space = if (!isLastLine && justify) {
        (remainWidth - line.contentWidth) / (line.runs.size - 1)
      } else {
        0F
      }
      val ascent = abs(ascent())
      val baseline = line.top + ascent
      var currentX = 0F
      val ellipsisLength = measureText("…")
      line.runs.forEachIndexed { runIndex, run ->
        if (run.lineStart) {
          currentX += indentWidth
        }
        if (runIndex == line.runs.size - 1) {
          // The final run is drawn only if it and the ellipsis both fit; the ellipsis is drawn
          // either way, right after whatever was drawn.
          if (currentX + ellipsisLength + run.width <= remainWidth) {
            canvas.drawText(text, run.start, run.start + run.length, currentX, baseline, this)
            currentX += run.width
          }
          canvas.drawText("…", currentX, baseline, this)
        } else {
          canvas.drawText(text, run.start, run.start + run.length, currentX, baseline, this)
          currentX += run.width + space
        }
      }
    } else {
      TextDrawer.drawTextRun(
        canvas, text, line, width, indentWidth, this, justify
      )
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val metrics = paint.fontMetrics
    lineHeight = abs(metrics.ascent - metrics.descent)
    if (dirty) {
      // For "th" the parser gets an empty language string; every other value is passed through as
      // is.
      runs = if (language == "th") {
        TextParser.parse(text, "")
      } else {
        TextParser.parse(text, language)
      }
      dirty = false
    }
    // Measured on every pass, because the text size may have changed even when the runs were not
    // re-parsed.
    TextParser.measure(runs, paint)
    var width = 0F
    var currentWidth = 0F
    // Finds the widest paragraph: runs of 40 and 60 ending a paragraph, then 30, give a desired
    // width of 100.
    runs.forEach {
      currentWidth += it.width
      if (it.endsParagraph) {
        width = max(width, currentWidth)
        currentWidth = 0F
      }
    }
    val actualWidth =
      resolveSize((width + indentWidth + paddingLeft + paddingRight).toInt(), widthMeasureSpec)
    val actualHeightWidth = actualWidth - paddingLeft - paddingRight
    val actualIndentWidth = if (indent) paint.measureText("缩进") else 0F
    layoutLines = TextParser.breakLines(runs, actualIndentWidth, actualHeightWidth)
    // Maximum height keeps every line on one page, whose first entry becomes the layout.
    val rawPages = TextParser.paginate(
      0f,
      Float.MAX_VALUE,
      layoutLines,
      lineHeight,
      lineSpacingExtra,
      paragraphSpacingExtra
    )

    var actualHeight = 0F
    if (rawPages.isNotEmpty()) {
      layout = rawPages.first()
      actualHeight = if (lines > 0) {
        val maxLineCount = min(lines, layoutLines.size)
        // With lines = 3 and 5 broken lines, height is the top of line index 2 plus one line
        // height.
        val line = layout.lines[maxLineCount - 1]
        line.top + abs(paint.fontMetrics.run { ascent - descent })
      } else {
        layout.height
      }
    }

    setMeasuredDimension(
      actualWidth,
      resolveSize((actualHeight + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
    )
  }

  fun setText(@StringRes textRes: Int) {
    this.text = context.getString(textRes)
  }

  fun setLang(lang: String) {
    language = lang
    requestLayout()
    invalidate()
  }

}
