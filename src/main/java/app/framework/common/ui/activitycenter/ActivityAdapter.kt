/*
 * Binds each ActAll event to a list row: a formatted end date with an expired or ongoing label,
 * the title, status badges, and a cover image. eventStatus drives every visual choice. Status 2
 * means expired, which selects the expired text, shows the expired badge and loads the image
 * through GrayscaleTransformation. Status 1 shows the ongoing badge, and any other value hides
 * both badges. GrayscaleTransformation runs inside Glide's load pipeline and rebuilds each decoded
 * bitmap pixel by pixel.
 */
package app.framework.common.ui.activitycenter

import com.bumptech.glide.Glide
import android.graphics.Bitmap
import android.widget.ImageView
import app.model.ActAll
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import image.ImageOptions
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ActivityAdapter() : BaseQuickAdapter<ActAll, BaseViewHolder>(R.layout.item_activity) {

    override fun convert(helper: BaseViewHolder, item: ActAll) {

        val context = helper.itemView.context
        // 时间
        val abTime = item.expiryTime * 1000L
        // expiryTime is in seconds, so the line above scales it to milliseconds for Calendar. The
        // pattern comes from the date_format resource and uses the device's default locale.
        val sdf = SimpleDateFormat(context.getString(R.string.date_format), Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = abTime
        val date = sdf.format(calendar.time)
        val abEndStatus = item.eventStatus
        // Only status 2 counts as expired here; every other value, including unknown ones, gets
        // the ongoing time text.
        val abTimeStringId = if (abEndStatus == 2) {
            R.string.actcenter_expired_time
        } else {
            R.string.actcenter_ongoing_time
        }
        // BaseViewHolder.setGone shows the view when the flag is true and sets it GONE otherwise.
        // So a status other than 1 or 2 leaves both badges hidden.
        helper
            .setText(R.id.item_actcenter_time, context.getString(abTimeStringId, date))
            .setText(R.id.item_actcenter_title, item.eventName)
            .setGone(R.id.item_actcenter_expired, abEndStatus == 2)
            .setGone(R.id.item_actcenter_ongoing, abEndStatus == 1)
        // 图片
        val abImage = item.image
        // Expired events load the same image with the grayscale transform added; both branches
        // share the gray placeholder and ImageOptions defaults.
        if (abEndStatus == 2) {
            Glide.with(helper.itemView)
                .load(abImage)
                .placeholder(R.drawable.placeholder_gray)
                .apply(ImageOptions.defaults())
                .transform(GrayscaleTransformation())
                .into(helper.getView<ImageView>(R.id.item_actcenter_image))
        } else {
            Glide.with(helper.itemView)
                .load(abImage)
                .placeholder(R.drawable.placeholder_gray)
                .apply(ImageOptions.defaults())
                .into(helper.getView<ImageView>(R.id.item_actcenter_image))
        }
    }

    /**
     * Makes a gray copy of the decoded bitmap at the source's own size; outWidth, outHeight and
     * the pool are not used. Pixels are read into one flat array, rewritten in place, and copied
     * into a new ARGB_8888 bitmap.
     */
    class GrayscaleTransformation : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            val width = toTransform.width
            val height = toTransform.height
            // The array is row-major with a stride of width, so the pixel at row i and column k
            // sits at i * width + k.
            val pixels = IntArray(width * height)
            toTransform.getPixels(pixels, 0, width, 0, 0, width, height)
            //逐行扫描 彩色转黑白
            for (i in 0 until height) {
                for (k in 0 until width) {
                    val index = i * width + k
                    val color = pixels.get(index)
                    // A pixel value of 0, fully transparent black, is left alone. Every other
                    // pixel becomes fully opaque, so any partial transparency is lost.
                    if (color != 0) {
                        // The weights 0.44, 0.45 and 0.11 add up to 1.0, so the gray level stays
                        // within 0..255. For pure red 0xFFFF0000: 255 * 0.44 = 112.2, truncated to
                        // 112 (0x70), which gives 0xFF707070.
                        val red = (color and 0x00FF0000 shr 16).toFloat() * 0.44
                        val green = (color and 0x0000FF00 shr 8).toFloat() * 0.45
                        val blue = (color and 0x000000FF).toFloat() * 0.11
                        var result = (red + green + blue).toInt()
                        // Copies the gray level into the red, green and blue bytes under an alpha
                        // of 0xFF.
                        result = 0xFF000000.toInt() or (result shl 16) or (result shl 8) or result
                        pixels.set(index, result)
                    }
                }
            }
            // The result is a new bitmap rather than a modified toTransform, and it is not taken
            // from the pool.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return bitmap
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        }
    }
}
