package animation

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide

/**
 * The gift-sent pop-up over a reward page: the gift's picture shows in its frame, grows in, stays
 * a moment and fades out, and the frame is hidden again. Nothing plays while the owner is not
 * started.
 */
object GiftSuccessAnimator {
    private const val FADE_MILLIS = 300L
    private const val SHOW_MILLIS = 1500L

    fun playGiftAnimation(frame: View, image: ImageView, drawableRes: Int, owner: LifecycleOwner) {
        if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        image.setImageResource(drawableRes)
        play(frame)
    }

    fun playGiftAnimationUrl(frame: View, image: ImageView, url: String?, owner: LifecycleOwner) {
        if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        Glide.with(image).load(url).into(image)
        play(frame)
    }

    /** The gift wall's names for the same two animations. */
    fun showWithDrawable(frame: View, image: ImageView, drawableRes: Int, owner: LifecycleOwner) =
        playGiftAnimation(frame, image, drawableRes, owner)

    fun showWithUrl(frame: View, image: ImageView, url: String?, owner: LifecycleOwner) =
        playGiftAnimationUrl(frame, image, url, owner)

    private fun play(frame: View) {
        frame.animate().cancel()
        frame.visibility = View.VISIBLE
        frame.alpha = 0f
        frame.scaleX = 0.5f
        frame.scaleY = 0.5f
        frame.animate().alpha(1f).scaleX(1f).scaleY(1f).setStartDelay(0).setDuration(FADE_MILLIS).withEndAction {
            frame.animate().alpha(0f).setStartDelay(SHOW_MILLIS).setDuration(FADE_MILLIS)
                .withEndAction { frame.visibility = View.GONE }
        }
    }
}

/** The detail page's names for the two animations (frame receiver). */
fun View.gone(image: ImageView, drawableRes: Int, owner: LifecycleOwner) =
    GiftSuccessAnimator.playGiftAnimation(this, image, drawableRes, owner)

fun View.fail(image: ImageView, url: String?, owner: LifecycleOwner) =
    GiftSuccessAnimator.playGiftAnimationUrl(this, image, url, owner)
