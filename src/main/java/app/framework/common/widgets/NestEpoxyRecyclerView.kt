/*
 * Keeps nested horizontal carousels in a vertically scrolling list from losing gestures to the
 * parent. On touch-down it asks the parent not to intercept. On move it keeps that request if the
 * gesture began over a carousel item; otherwise it lets the parent intercept only for a mostly
 * horizontal drag that no child has claimed. The overridden requestDisallowInterceptTouchEvent
 * records requests coming from children, so the move logic can respect them.
 */
package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import app.framework.common.ui.home.epoxy_models.CarouselNoSnapModel
import app.framework.common.ui.home.epoxy_models.CarouselPagerSnapModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import kotlin.math.abs

class NestEpoxyRecyclerView : EpoxyRecyclerView {
    private var downY = 0
    private var downX = 0
    /**
     * Last disallow request received from a child; it is reset on every touch-down.
     */
    private var disallowIntercept = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun setParentDisallowIntercept(disallowIntercept: Boolean) {
        // Calls the parent's method, not this class's override, so disallowIntercept is left
        // unchanged.
        parent.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x.toInt()
                    downY = event.y.toInt()
                    disallowIntercept = false
                    setParentDisallowIntercept(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveX = event.x.toInt()
                    val moveY = event.y.toInt()
                    val absDx = abs(moveX - downX)
                    val absDy = abs(moveY - downY)

                    // The lookup uses the touch-down point, so the carousel under the finger when
                    // the gesture began decides the outcome even after the finger moves away.
                    val touchingView = findChildViewUnder(downX.toFloat(), downY.toFloat())
                    if (touchingView != null && getChildViewHolder(touchingView) is EpoxyViewHolder) {
                        val viewHolder = getChildViewHolder(touchingView) as EpoxyViewHolder

                        val epoxyModel = viewHolder.model

                        if (epoxyModel is CarouselNoSnapModel) {
                            setParentDisallowIntercept(true)
                            return super.dispatchTouchEvent(event)
                        }
                    }

                    if (touchingView != null && getChildViewHolder(touchingView) is EpoxyViewHolder) {
                        val viewHolder = getChildViewHolder(touchingView) as EpoxyViewHolder

                        val epoxyModel = viewHolder.model

                        if (epoxyModel is CarouselPagerSnapModel) {
                            setParentDisallowIntercept(true)
                            return super.dispatchTouchEvent(event)
                        }
                    }

                    // The parent may intercept only when the horizontal distance is more than
                    // twice the vertical distance, for example 30 px against 10 px, and no child
                    // holds a disallow request. A drag of 30 px against 20 px keeps the parent
                    // out.
                    if (absDx > 2 * absDy && !disallowIntercept) {
                        setParentDisallowIntercept(false)
                    } else {
                        setParentDisallowIntercept(true)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Releases the parent at the end of the gesture so the next one starts with
                    // the default behaviour.
                    setParentDisallowIntercept(false)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
        // Records the child's request after passing it on, which lets the move check honour it.
        this.disallowIntercept = disallowIntercept
    }
}
