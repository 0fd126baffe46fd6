/*
 * Glide target that receives the image for ShareDialogFragment's image share. On success it closes
 * the loading dialog and the share sheet, then opens a Facebook photo share dialog holding the
 * bitmap in AUTOMATIC mode. On failure it closes only the loading dialog, so the share sheet stays
 * open.
 */
package app.framework.common.ui.share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog

internal class ShareImageTarget(
    private val fragment: ShareDialogFragment
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        fragment.apply {
            loadingDialog.dismiss()
            dismiss()
            val sharePhoto = SharePhoto.Builder().setBitmap(resource).build()
            val sharePhotoContent =
                SharePhotoContent.Builder().addPhoto(sharePhoto)
                    .build()
            ShareDialog(this@apply).show(sharePhotoContent, ShareDialog.Mode.AUTOMATIC)
        }

    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        fragment.loadingDialog.dismiss()
    }

    /**
     * Empty; the bitmap is used only inside onResourceReady.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
