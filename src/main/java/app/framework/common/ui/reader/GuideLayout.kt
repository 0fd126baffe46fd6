package app.framework.common.ui.reader

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.GuideTipsBinding
import com.cozyread.app.R

/**
 * The reader's one-time guide: a dimmed overlay with a tip (guide_tips), shown over the page until dismissed.
 */
class GuideLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val mBinding: GuideTipsBinding =
        GuideTipsBinding.bind(LayoutInflater.from(context).inflate(R.layout.guide_tips, this, false).also { addView(it) })

    /** The guide's endless animations (the pulsing circle, the bobbing tips), stopped when it closes. */
    var hintAnimator: Animator? = null
    var bounceAnimator: Animator? = null

    init {
        setBackgroundColor(0x99000000.toInt())
        mBinding.textTips.setTextColor(Color.WHITE)
    }

    fun setGuideTips(tips: CharSequence) {
        mBinding.textTips.text = tips
    }

    /** Shows the guide: the finger fades in, then the circle pulses and the tips bob (GuideAnimatorListener). */
    fun show() {
        visibility = VISIBLE
        val intro = ObjectAnimator.ofFloat(mBinding.finger, View.ALPHA, 0f, 1f)
        intro.duration = 300L
        intro.addListener(GuideAnimatorListener(this, mBinding.finger))
        intro.start()
    }

    fun dismiss() {
        hintAnimator?.cancel()
        bounceAnimator?.cancel()
        visibility = GONE
    }
}
