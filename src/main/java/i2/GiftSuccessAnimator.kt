package i2

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

/**
 * The short "gift sent" animation of the gift screens: the overlay [frame] appears with the gift's
 * picture in [image], which pops in, stays a moment and fades out; the overlay then hides again.
 */
object GiftSuccessAnimator {

    fun showWithDrawable(frame: View, image: ImageView, @DrawableRes drawable: Int, owner: Fragment) {
        image.setImageResource(drawable)
        play(frame, image, owner)
    }

    /** A picture given by address (a pack gift); nothing is loaded for a blank one. */
    fun showWithUrl(frame: View, image: ImageView, url: String?, owner: Fragment) {
        if (url.isNullOrBlank()) return
        Glide.with(owner).load(url).into(image)
        play(frame, image, owner)
    }

    private fun play(frame: View, image: ImageView, owner: Fragment) {
        if (owner.view == null) return
        frame.visibility = View.VISIBLE
        image.alpha = 1f
        image.scaleX = 0.3f
        image.scaleY = 0.3f
        image.animate().scaleX(1f).scaleY(1f).setDuration(400).withEndAction {
            image.animate().alpha(0f).setStartDelay(800).setDuration(300).withEndAction {
                frame.visibility = View.GONE
                image.alpha = 1f
            }.start()
        }.start()
    }
}
