/*
 * A TextView that reads up to four compound drawables and one shared width and height from its
 * custom XML attributes, sizes every drawable to that same box, and attaches them. setDrawableLeft
 * swaps the left image at runtime with the same size, but it also clears the other three sides.
 */
package app.framework.common.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.framework.common.R

class CustomDrawableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var drawableLeft: Drawable? = null
    private var drawableRight: Drawable? = null
    private var drawableTop: Drawable? = null
    private var drawableBottom: Drawable? = null
    /**
     * Both sizes default to 0 when their attribute is missing, which gives the drawables empty
     * bounds, so both must be set in XML for images to show.
     */
    private var drawableWidth: Int = 0
    private var drawableHeight: Int = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomDrawableTextView)
        // Looping over indexCount visits only the attributes actually present, so absent ones keep
        // their defaults.
        val n = typedArray.indexCount
        for (i in 0 until n) {
            when (typedArray.getIndex(i)) {
                R.styleable.CustomDrawableTextView_drawableBottom -> {
                    drawableBottom = typedArray.getDrawable(R.styleable.CustomDrawableTextView_drawableBottom)
                }
                R.styleable.CustomDrawableTextView_drawableHeight -> {
                    drawableHeight =
                        typedArray.getDimensionPixelSize(R.styleable.CustomDrawableTextView_drawableHeight, 0)
                }
                R.styleable.CustomDrawableTextView_drawableLeft -> {
                    drawableLeft = typedArray.getDrawable(R.styleable.CustomDrawableTextView_drawableLeft)
                }
                R.styleable.CustomDrawableTextView_drawableRight -> {
                    drawableRight = typedArray.getDrawable(R.styleable.CustomDrawableTextView_drawableRight)
                }
                R.styleable.CustomDrawableTextView_drawableTop -> {
                    drawableTop =typedArray.getDrawable(R.styleable.CustomDrawableTextView_drawableTop)
                }
                R.styleable.CustomDrawableTextView_drawableWidth -> {
                    drawableWidth = typedArray.getDimensionPixelSize(R.styleable.CustomDrawableTextView_drawableWidth, 0)
                }
            }
        }
        // The TypedArray must not be read after recycle, so all values are copied into fields
        // first.
        typedArray.recycle()
        // Bounds are set after the loop, because the size attributes may be read after the
        // drawables.
        drawableLeft?.setBounds(0, 0, drawableWidth, drawableHeight)
        drawableRight?.setBounds(0, 0, drawableWidth, drawableHeight)
        drawableTop?.setBounds(0, 0, drawableWidth, drawableHeight)
        drawableBottom?.setBounds(0, 0, drawableWidth, drawableHeight)
        // setCompoundDrawables uses the bounds set above rather than the intrinsic size; the
        // argument order is left, top, right, bottom.
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom)
    }

    fun setDrawableLeft(image: Drawable?) {
        // A null image clears the left side. The null arguments also remove any top, right or
        // bottom drawable set from XML.
        image?.setBounds(0,0, drawableWidth, drawableHeight)
        setCompoundDrawables(image, null, null, null)
    }

}
