/*
 * Shows a FrameLayout overlay and plays a pop-in animation on an image view inside it, using
 * either a drawable resource or a URL loaded by Glide. Both methods build the same AnimatorSet. A
 * bouncing scale on X and Y runs together with a quick fade-in for 2000 ms, and a 500 ms fade-out
 * follows. When the set ends, a listener sets the layout to GONE if the fragment is still visible.
 */
package uiutil

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

object FragmentImageAnimator {


    /**
     * 放大缩小动画
     */
    fun showImageAnimated(
        layout: FrameLayout,
        view: AppCompatImageView,
        imageRes: Int,
        fragment: Fragment,
    ) {

        // The overlay must be visible before the animation starts, because the end listener is
        // what hides it again.
        layout.visibility = View.VISIBLE
        view.setImageResource(imageRes)

        // 创建两个动画
        val animatorX = ObjectAnimator.ofFloat(
            view,
            "scaleX",
            0f, 1f, 0.75f, 1f, 0.85f, 1f, 1f
        ).apply {
            // The seven scale keyframes are spread evenly over 2000 ms, about 333 ms apart. The
            // image grows from 0 to full size, dips to 0.75, returns to 1, dips to 0.85 and
            // settles at 1.
            duration = 2000
        }
        val animatorY = ObjectAnimator.ofFloat(
            view,
            "scaleY",
            0f, 1f, 0.75f, 1f, 0.85f, 1f, 1f
        ).apply {
            duration = 2000
        }
        // 创建一个透明度动画
        val animatorAlpha = ObjectAnimator.ofFloat(
            view,
            "alpha",
            1f, 0f
        ).apply {
            duration = 500
        }
        val animatorAlphaTrans = ObjectAnimator.ofFloat(
            view,
            "alpha",
            0f, 1f ,1f,1f,1f,1f,1f,1f,1f,1f
        ).apply {
            // The ten alpha keyframes are spaced about 222 ms apart. The image goes from
            // transparent to opaque in the first step and stays opaque for the rest of the 2000
            // ms.
            duration = 2000
        }
        // 使用AnimatorSet组合动画
        val animatorSet = AnimatorSet().apply {
            // The scale and fade-in animators start together, and the 1-to-0 fade-out begins only
            // after them. The whole set therefore lasts 2500 ms and ends with the image invisible.
            play(animatorX).with(animatorY).with(animatorAlphaTrans).before(animatorAlpha)
        }


        //启动动画
        animatorSet.start()

        // 监听动画

        animatorSet.addListener(
            HideLayoutOnEndListener(
                fragment,
                layout
            )
        )


    }


    /**
     * Runs the same animation sequence as showImageAnimated, but the image comes from a URL
     * through Glide, and HideLayoutAfterAnimListener hides the layout at the end.
     */
    fun loadImageAnimated(
        layout: FrameLayout,
        view: AppCompatImageView,
        imageUrl: String,
        fragment: Fragment,
    ) {

        layout.visibility = View.VISIBLE
        // Glide loads the image asynchronously, so the animation can start before the picture
        // appears in the view.
        Glide.with(view).load(imageUrl).into(view)

        // 创建两个动画
        val animatorX = ObjectAnimator.ofFloat(
            view,
            "scaleX",
            0f, 1f, 0.75f, 1f, 0.85f, 1f, 1f
        ).apply {
            duration = 2000
        }
        val animatorY = ObjectAnimator.ofFloat(
            view,
            "scaleY",
            0f, 1f, 0.75f, 1f, 0.85f, 1f, 1f
        ).apply {
            duration = 2000
        }
        // 创建一个透明度动画
        val animatorAlpha = ObjectAnimator.ofFloat(
            view,
            "alpha",
            1f, 0f
        ).apply {
            duration = 500
        }
        val animatorAlphaTrans = ObjectAnimator.ofFloat(
            view,
            "alpha",
            0f, 1f ,1f,1f,1f,1f,1f,1f,1f,1f
        ).apply {
            duration = 2000
        }
        // 使用AnimatorSet组合动画
        val animatorSet = AnimatorSet().apply {
            play(animatorX).with(animatorY).with(animatorAlphaTrans).before(animatorAlpha)
        }


        //启动动画
        animatorSet.start()

        // 监听动画

        animatorSet.addListener(
            HideLayoutAfterAnimListener(
                fragment,
                layout
            )
        )


    }


}
