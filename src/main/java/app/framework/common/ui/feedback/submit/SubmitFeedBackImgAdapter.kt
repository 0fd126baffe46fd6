/*
 * Backs the image grid with two item kinds. Type 0 is an ItemImg holding a picked Uri, and type 1
 * is the add tile. The fragment adds and removes items and decides when the single addItem
 * instance appears. Only image rows are bound, with Glide loading a centered 150 by 150 thumbnail.
 */
package app.framework.common.ui.feedback.submit

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.cozyread.app.R

class SubmitFeedBackImgAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(ArrayList<MultiItemEntity>()) {
    /**
     * One add tile instance is reused every time the fragment re-adds the tile.
     */
    val addItem = AddItem()

    class ItemImg(val imgUri: Uri) : MultiItemEntity { override fun getItemType(): Int = 0 }
    class AddItem : MultiItemEntity { override fun getItemType(): Int = 1 }

    init {
        addItemType(0, R.layout.item_feed_back_img)
        addItemType(1, R.layout.item_feed_back_add)
        // The list starts with the add tile, so an empty grid still offers a way to pick an image.
        addData(addItem)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        // The add tile's layout needs no binding, so only type 0 rows are filled.
        if (helper.itemViewType == 0) {
            val itemImg = item as ItemImg
            // Registers the remove button for child clicks, which the fragment handles by removing
            // the row.
            helper.addOnClickListener(R.id.item_feed_back_img_remove)

            val transitionOptions = BitmapTransitionOptions()
                .crossFade(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build())
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.bg_boxing_default_image)
                .centerCrop()
                .override(150, 150)

            Glide.with(mContext).asBitmap().load(itemImg.imgUri).apply(requestOptions).transition(transitionOptions)
                .into(helper.getView<ImageView>(R.id.item_feed_back_img))
        }
    }
}
