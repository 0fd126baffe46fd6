/*
 * Slides ConstraintLayout panels sideways across the screen, moving translationX and alpha
 * together over 400 ms. Each slide method starts an ObjectAnimator, attaches the matching listener
 * class, and then stores the animator in one of four fields. The listener clears that field when
 * the animation ends or is canceled. onDestroyView cancels any animator still running, so none
 * keeps moving a layout after its view is torn down.
 */
package app.framework.common.ui.settings.email

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingFragment

abstract class EmailBaseFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {
    /**
     * Read on first use, which is normally the first slide call, and cached after that;
     * requireContext throws if the fragment is not attached at that moment. On a 1080 px wide
     * screen this is 1080f.
     */
    val mScreenWidth by lazy { requireContext().resources.displayMetrics.widthPixels.toFloat() }

    /**
     * Holds the animator only while it runs; it is assigned after start() and set back to null by
     * the listener on end or cancel.
     */
    var slideInFromLeftAnimator: ObjectAnimator? = null
    var slideInFromRightAnimator: ObjectAnimator? = null

    var slideOutToLeftAnimator: ObjectAnimator? = null
    var slideOutToRightAnimator: ObjectAnimator? = null

    /**
     * Moves the layout from -mScreenWidth to 0 (for example -1080 to 0) while alpha rises from 0.5
     * to 1.
     */
    fun slideInFromLeft(layout: ConstraintLayout) {
        ObjectAnimator.ofPropertyValuesHolder(layout,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X,
                        mScreenWidth.times(-1.0f),
                        0.0f),
                PropertyValuesHolder.ofFloat(View.ALPHA,
                        0.5F,
                        1.0F))
                .apply {
                    duration = 400
                    addListener(SlideInFromLeftListener(this@EmailBaseFragment, layout))
                    start()
                }.also {
                    this.slideInFromLeftAnimator = it
                }


    }

    /**
     * Moves from +mScreenWidth to 0; alpha goes from 1 to 1, so only the position changes.
     */
    fun slideInFromRight(layout: ConstraintLayout) {
        ObjectAnimator.ofPropertyValuesHolder(layout,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X,
                        mScreenWidth,
                        0.0f),
                PropertyValuesHolder.ofFloat(View.ALPHA,
                        1.0F,
                        1.0F))
                .apply {
                    duration = 400
                    addListener(SlideInFromRightListener(this@EmailBaseFragment, layout))
                    start()
                }.also {
                    this.slideInFromRightAnimator = it
                }
    }

    /**
     * Moves from 0 to -mScreenWidth and fades alpha to 0.2; the listener then hides the layout and
     * resets it.
     */
    fun slideOutToLeft(layout: ConstraintLayout) {
        ObjectAnimator.ofPropertyValuesHolder(layout,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0.0f,
                        mScreenWidth.times(-1.0f)),
                PropertyValuesHolder.ofFloat(View.ALPHA,
                        1.0F,
                        0.2F))
                .apply {
                    duration = 400
                    addListener(SlideOutToLeftListener(layout, this@EmailBaseFragment))
                    start()
                }.also {
                    this.slideOutToLeftAnimator = it
                }
    }

    /**
     * Moves from 0 to +mScreenWidth and fades alpha to 0.4 before the listener hides the layout
     * and resets it.
     */
    fun slideOutToRight(layout: ConstraintLayout) {
        ObjectAnimator.ofPropertyValuesHolder(layout,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X,
                        0.0f,
                        mScreenWidth),

                PropertyValuesHolder.ofFloat(View.ALPHA,
                        1.0F,
                        0.4F))
                .apply {
                    duration = 400
                    addListener(SlideOutToRightListener(layout, this@EmailBaseFragment))
                    start()
                }.also {
                    this.slideOutToRightAnimator = it
                }
    }

    /**
     * On Android, cancel() also calls onAnimationEnd, so a canceled slide-out still leaves its
     * layout GONE and reset.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        slideInFromLeftAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        slideInFromRightAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }

        slideOutToRightAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }

        slideOutToLeftAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
    }

    companion object {
        /**
         * The slide-out listeners use this as the reset translationX, 0f.
         */
        const val DEFAULT_VALUE = 0
    }

}
