/*
 * Receives a Glide-loaded bitmap at the requested width and height and hands it to the fragment's
 * reader page view as the cover image. Clearing the load does nothing.
 */
package app.framework.common.ui.reader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.ui.binding.ReaderBinding

class CoverBitmapTarget(private val fragment: ReaderFragment, width: Int, height: Int) : CustomTarget<Bitmap>(width, height) {

    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = resource
        (fragment.mBinding as ReaderBinding).readerPageView.setCoverBitmap(bitmap)
    }

}
