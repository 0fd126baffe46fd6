package image

import android.graphics.drawable.Drawable
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

/**
 * The app's image presets for Glide: a drawable transition (this class) and the request
 * options the lists load covers with.
 */
class ImageOptions : TransitionOptions<ImageOptions, Drawable>() {

    companion object {
        /** Covers fill their frame. */
        @JvmStatic
        fun defaultOptions(): RequestOptions = RequestOptions().centerCrop()

        @JvmStatic
        fun defaults(): RequestOptions = defaultOptions()

        /** A cross fade from the placeholder to the loaded image. */
        @JvmStatic
        fun defaultTransition(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()

        @JvmStatic
        fun crossFade(): DrawableTransitionOptions = defaultTransition()

        @JvmStatic
        fun withCrossFade(): DrawableTransitionOptions = defaultTransition()

        @JvmStatic
        fun transitionOptions(): DrawableTransitionOptions = defaultTransition()
    }
}
