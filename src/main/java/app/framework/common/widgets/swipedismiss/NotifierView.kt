/*
 * Shows a padded, elevated banner with an icon, a message and a button, inflated into this
 * FrameLayout and kept one full height above its position. onMeasure holds it there until the
 * first layout, and it is moved there again just after attaching. hide slides it up by its height
 * and removes it from its parent when the animation ends. Tapping the banner itself cancels any
 * running animation and hides it.
 */
package app.framework.common.widgets.swipedismiss

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import group.deny.goodbook.common.config.DimenUtils as DensityUtils
import util.StatusBarUtils
import com.cozyread.app.R
import app.ui.binding.NotifierBinding

class NotifierView : FrameLayout, View.OnClickListener {

    private val binding: NotifierBinding

    var autoHideDelay: Long = 0
    val notifierId: Int

    constructor(context: Context) : super(context, null, NO_FLAGS) {
        id = R.id.notifier_container
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            val margin = DensityUtils.dpToPx(8)
            setMargins(margin, margin, margin, margin)
        }

        // Inflated with no parent, so the layout root's own layout attributes are dropped and
        // addView gives it default FrameLayout params.
        binding = NotifierBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.notifier_view_layout, null, false)
        )
        addView(binding.root)

        // Keep the notifier drawn above its siblings.
        z = 2.1474836E9f
        elevation = DensityUtils.dpToPx(6f)
        setClipToPadding(false)
        setClipChildren(false)
        val padding = DensityUtils.dpToPx(4)
        setPadding(padding, padding, padding, padding)
        setOnClickListener(this)

        notifierId = StatusBarUtils.getStatusBarHeight()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted because height is only known after layout; for example, a 120 px banner ends at
        // translationY -120, fully above its top.
        post { translationY = -height.toFloat() }
    }

    override fun onClick(v: View) {
        animate().cancel()
        hide()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A cancelled animation skips its withEndAction, so hide's removal does not run after
        // detach.
        animate().cancel()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Before the first layout, the offset is set to the full measured height, putting the view
        // above its top edge.
        if (!isLaidOut) {
            // For example, a measured height of 96 gives translationY -96.
            translationY = -measuredHeight.toFloat()
        }
    }

    fun hide() {
        // Clicks are turned off when the slide starts, so taps can't reach the banner while it
        // leaves. Removal happens only if the parent is a ViewGroup and the animation is not
        // cancelled.
        animate()
            .withStartAction { isClickable = false }
            .withEndAction { (parent as? ViewGroup)?.removeView(this) }
            .translationY(-height.toFloat()).setStartDelay(0).setInterpolator(
                AccelerateDecelerateInterpolator()
            ).start()
    }

    fun setAutoHide(delay: Long) {
        autoHideDelay = delay
    }

    fun setIcon(@DrawableRes resId: Int) {
        binding.notifierViewIcon.setImageResource(resId)
    }

    fun setMargin(margin: Int) {
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(margin, margin, margin, margin)
        setLayoutParams(layoutParams)
    }

    fun setMessage(message: CharSequence) {
        binding.notifierViewMessage.text = message
    }

    fun setOnButtonClickListener(listener: OnClickListener) {
        binding.notifierViewButton.setOnClickListener(listener)
    }

    companion object {
        const val NO_FLAGS: Int = 0
    }
}
