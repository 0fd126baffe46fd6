package transformation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * The reader's book header background: the cover cropped to the header and dimmed by a dark mask,
 * so the header text on it stays readable.
 */
class MaskTransformation(context: Context) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        val result = if (cropped.isMutable) cropped else cropped.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(result).drawColor(MASK_COLOR)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is MaskTransformation

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val ID = "transformation.MaskTransformation"
        val MASK_COLOR = Color.argb(0x66, 0, 0, 0)
    }
}
