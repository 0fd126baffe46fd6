/*
 * Draws a single row by hand: an optional icon, one line of text, an optional right-pointing arrow
 * and an optional badge at the far end. Styled attributes fill the fields once in init. onMeasure
 * then sizes the square icon box and the badge bounds, and records the content box in totalBounds,
 * which onDraw reads for centring. The icon and badge share one filterColor, which is reapplied
 * when a drawable is replaced, and any change to icon, text, icon width or paint requests both
 * layout and redraw.
 */
package elritix.io.component.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import elritix.io.component.R

class IconTextView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Assigning a drawable reapplies the stored filter colour unless it is still white, the value
     * that means no filter here.
     */
    var icon: Drawable? = null
        set(icon) {
            field = icon
            filterColor.takeIf { it != Color.WHITE }?.also {
                // A zero multiplier with the colour as the add term replaces each pixel's RGB with
                // that colour and keeps its alpha, so the icon becomes a flat silhouette.
                field?.colorFilter = LightingColorFilter(0x00000000, it)
            }
            requestLayout()
            invalidate()
        }

    var text: CharSequence = ""
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    private var badgeDrawable: Drawable? = null

    /**
     * setIconFilterColor, setBadgeFilterColor and the iconTintColor attribute all write this, so
     * the last of them decides the filter a newly assigned icon or badge gets.
     */
    private var filterColor: Int = Color.WHITE

    private val textSize: Int
    private val gravity: Int
    private val drawablePadding: Int
    private val badgePadding: Int
    private val showArrow: Boolean
    /**
     * Side of the square icon box in pixels; it is -1 when the attribute is absent, and onMeasure
     * replaces it with a value derived from the font when an icon is present.
     */
    private var _iconWidth: Int

    var iconWidth: Int
        get() = _iconWidth
        set(width) {
            _iconWidth = width
            requestLayout()
            invalidate()
        }

    private val paint: Paint

    //The bounds around the icon
    private val iconBounds = Rect()
    //The bounds around the View contents (icon + text + badge)
    private val totalBounds = Rect()
    private val badgeBounds = Rect()

    /**
     * Rounds to the nearest pixel, e.g. 14dp at density 2.625 is 36.75, which gives 37.
     */
    private fun dpToPx(dp: Float): Int {
        return Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.resources.displayMetrics
            )
        )
    }

    init {

        val a = context.obtainStyledAttributes(attrs, R.styleable.IconTextView)
        // The icon setter runs while filterColor is still white, so no filter is applied here; the
        // tint attribute below handles that.
        this.icon = a.getDrawable(R.styleable.IconTextView_iconSrc)
        this.badgeDrawable = a.getDrawable(R.styleable.IconTextView_badgeSrc)
        this.text = a.getText(R.styleable.IconTextView_android_text) ?: ""
        val textColor = a.getColor(R.styleable.IconTextView_android_textColor, Color.BLACK)
        this.textSize =
            a.getDimensionPixelSize(R.styleable.IconTextView_android_textSize, dpToPx(14f))
        this.gravity = a.getInteger(R.styleable.IconTextView_android_gravity, Gravity.START)
        this.drawablePadding =
            a.getDimensionPixelOffset(R.styleable.IconTextView_drawablePadding, dpToPx(8f))
        this.badgePadding =
            a.getDimensionPixelOffset(R.styleable.IconTextView_badgePadding, dpToPx(8f))
        this.showArrow = a.getBoolean(R.styleable.IconTextView_showArrow, false)
        this._iconWidth = a.getDimension(R.styleable.IconTextView_iconWidth, -1f).toInt()

        val fontFamily = a.getString(R.styleable.IconTextView_fontFamily) ?: ""
        val fontRes = a.getResourceId(R.styleable.IconTextView_fontRes, -1)

        val badgeDrawableWidth =
            a.getDimensionPixelSize(R.styleable.IconTextView_badgeWidth, -1)
        val badgeDrawableHeight =
            a.getDimensionPixelSize(R.styleable.IconTextView_badgeHeight, -1)
        // The tint is applied only when the attribute exists and an icon was loaded, so the gray
        // default is never used; the colour also becomes the filter for later icons and badges.
        if (a.hasValue(R.styleable.IconTextView_iconTintColor) && icon != null) {
            setIconFilterColor(
                a.getColor(
                    R.styleable.IconTextView_iconTintColor,
                    Color.GRAY
                )
            )
        }

        a.recycle()
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = textSize.toFloat()
        paint.color = textColor
        // A fontFamily name wins over fontRes; with neither, the paint keeps its default typeface.
        if (fontFamily.isNotEmpty()) {
            paint.typeface = Typeface.create(fontFamily, Typeface.NORMAL)
        } else if (fontRes != -1) {
            paint.typeface = ResourcesCompat.getFont(context, fontRes)
        }

        // An explicit badge size is used only when both dimensions are positive; otherwise
        // onMeasure falls back to the drawable's intrinsic size.
        if (badgeDrawableWidth > 0 && badgeDrawableHeight > 0) {
            badgeBounds.set(0, 0, badgeDrawableWidth, badgeDrawableHeight)
        }

        // The outline follows the view bounds, for example for elevation shadows, but drawing is
        // not clipped to it.
        outlineProvider = ViewOutlineProvider.BOUNDS
        clipToOutline = false

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val ps = paddingStart
        val pe = paddingEnd
        val pt = paddingTop
        val pb = paddingBottom
        val metrics = paint.fontMetricsInt

        // Computed once, because the result is positive and is then kept. E.g. font top -15,
        // bottom 4, no bottom padding and 4dp = 8px give 19 - 0 + 16 = 35.
        if (icon != null && _iconWidth <= 0) {
            _iconWidth = (Math.abs(metrics.bottom - metrics.top) - pb) + dpToPx(4f) * 2
        }

        iconBounds.set(0, 0, _iconWidth, _iconWidth)

        // Width is the sum of padding, icon box, measured text, drawablePadding, badge width and
        // badgePadding; with no icon and no iconWidth attribute, the -1 default enters the sum as
        // is.
        var contentWidth = (_iconWidth + ps + pe).toFloat()

        contentWidth += paint.measureText(text, 0, text.length)
        contentWidth += drawablePadding

        // The badge bounds take the intrinsic size only while they are empty, so once set they
        // keep that size even if setBadge later loads a different drawable.
        if (badgeBounds.isEmpty() && badgeDrawable != null) {
            badgeBounds.set(
                0,
                0,
                badgeDrawable!!.intrinsicWidth,
                badgeDrawable!!.intrinsicHeight
            )
        }
        contentWidth += badgeBounds.width() + badgePadding

        // Height counts only the icon box and the vertical padding, not the text or badge heights.
        val contentHeight = _iconWidth + pt + pb

        totalBounds.set(0, 0, contentWidth.toInt(), contentHeight)
        // resolveSize keeps the content size unless the parent's spec is EXACTLY or a smaller
        // AT_MOST.
        setMeasuredDimension(
            resolveSize(totalBounds.width(), widthMeasureSpec),
            resolveSize(totalBounds.height(), heightMeasureSpec)
        )
    }

    fun setIconFilterColor(color: Int) {
        this.icon?.colorFilter = LightingColorFilter(0x00000000, color)
        this.filterColor = color
    }

    /**
     * Tints with SRC_IN and leaves filterColor unchanged, so a later icon assignment gets the
     * stored filter colour instead of this tint.
     */
    fun setIconTintColor(@ColorInt tintColor: Int) {
        this.icon?.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
    }

    /**
     * A zero id is ignored and the current badge stays; the existing badgeBounds size is kept for
     * the new drawable.
     */
    fun setBadge(@DrawableRes resId: Int) {
        if (resId != 0) {
            this.badgeDrawable = AppCompatResources.getDrawable(context, resId)
            if (filterColor != Color.WHITE) {
                this.badgeDrawable!!.colorFilter =
                    LightingColorFilter(0x00000000, filterColor)
            }
            requestLayout()
            invalidate()
        }
    }

    fun setBadgeFilterColor(color: Int) {
        this.badgeDrawable?.colorFilter = LightingColorFilter(0x00000000, color)
        this.filterColor = color
    }

    fun setIcon(@DrawableRes resId: Int) {
        // A zero id is ignored; otherwise the icon setter reapplies the filter and requests
        // layout.
        if (resId != 0) icon = AppCompatResources.getDrawable(context, resId)
    }

    fun setTextColor(@ColorInt color: Int) {
        // reset() also clears the typeface and anti-alias flag set in init; they are restored here
        // along with colour and text size.
        val typeface = paint.typeface
        paint.reset()
        paint.isAntiAlias = true
        paint.typeface = typeface
        paint.color = color
        paint.textSize = textSize.toFloat()
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val saveCount = canvas.save()

        // Only an exact CENTER value shifts the content, by half the unused width, e.g. width 300
        // and content 200 move everything 50px right; the arrow and badge, placed from
        // measuredWidth, move with it.
        if (gravity == Gravity.CENTER) {
            canvas.translate(((measuredWidth - totalBounds.width()) shr 1).toFloat(), 0f)
        }

        if (icon != null) {
            val iconSaveCount = canvas.save()
            icon!!.bounds = iconBounds

            // Centres the icon box between the top and bottom padding.
            val icontop = (measuredHeight - paddingTop - paddingBottom - iconBounds.height()) / 2
            canvas.translate(paddingStart.toFloat(), paddingTop + icontop.toFloat())
            icon!!.draw(canvas)

            canvas.restoreToCount(iconSaveCount)
        }

        val metrics = paint.fontMetricsInt
        val fontTotalHeight = metrics.bottom - metrics.top
        // Places the baseline so the font's full height is centred, e.g. height 48, top -15,
        // bottom 4 and descent 4 give 24 + 9 - 4 = 29.
        canvas.drawText(
            text, 0, text.length,
            (paddingStart + drawablePadding + _iconWidth).toFloat(),
            (measuredHeight.shr(1) + fontTotalHeight.shr(1)) - Math.abs(metrics.descent).toFloat(),
            paint
        )

        // Draws a chevron with the text paint, its tip 20dp from the right edge at mid height and
        // its arms reaching H/8 to the left, to 3H/8 and 5H/8; height 48 gives arms from y 24 to
        // 18 and 30, 6px wide.
        if (showArrow) {
            paint.strokeWidth = 2f
            canvas.drawLine(
                measuredWidth.toFloat() - dpToPx(20f),
                measuredHeight.shr(1).toFloat(),
                measuredWidth.toFloat() - dpToPx(20f) - (measuredHeight / 8),
                (measuredHeight * 3).shr(3).toFloat(),
                paint
            )
            canvas.drawLine(
                measuredWidth.toFloat() - dpToPx(20f),
                measuredHeight.shr(1).toFloat(),
                (measuredWidth.toFloat() - dpToPx(20f)) - (measuredHeight / 8),
                (measuredHeight * 5).shr(3).toFloat(),
                paint
            )
        }


        if (badgeDrawable != null) {
            val badgeSaveCount = canvas.save()
            badgeDrawable!!.bounds = badgeBounds

            // The badge is right-aligned inside paddingEnd and centred vertically between the
            // paddings.
            val badgetop = ((measuredHeight - paddingTop - paddingBottom - badgeDrawable!!.bounds.height())
                    / 2)

            canvas.translate(
                (measuredWidth - paddingEnd - badgeDrawable!!.bounds.width()).toFloat(),
                paddingTop + badgetop.toFloat()
            )
            badgeDrawable!!.draw(canvas)
            canvas.restoreToCount(badgeSaveCount)
        }

        canvas.restoreToCount(saveCount)
    }

}
