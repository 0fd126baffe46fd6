package uiutil

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Rounds the corners of a card image (the genre tiles' backgrounds) by a radius of 4dp at the
 * density of the given context.
 */
class ApplicationContextTransformation(context: Context) : BitmapTransformation() {

    private val radius = (4 * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("uiutil.ApplicationContextTransformation$radius".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is ApplicationContextTransformation && other.radius == radius

    override fun hashCode(): Int = radius
}
