/*
 * Shows each BookDetailTopBook as a cover card, with the same top-card layout and Glide loading
 * chain as BookDetailRankTopAdapter.
 */
package app.framework.common.ui.bookdetail.topfans

import androidx.activity.HeartBeatComponentFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import com.google.android.material.imageview.ShapeableImageView
import image.ImageOptions
import app.model.BookDetailTopBook
import com.bumptech.glide.Glide

class BookDetailTopAdapter : BaseQuickAdapter<BookDetailTopBook, BaseViewHolder>(R.layout.book_detail_item_top_card) {

    override fun convert(helper: BaseViewHolder, item: BookDetailTopBook) {
        val cover: ShapeableImageView = helper.getView(R.id.book_detail_cover_iv)
        // Here item.vert is passed unchanged as the image source, without the empty-string
        // fallback that the rank adapter uses.
        HeartBeatComponentFactory.loadWithPlaceholder(
                Glide.with(cover),
                item.vert,
                R.drawable.default_cover,
                R.drawable.place_holder_cover
            )
            .apply(ImageOptions.defaultOptions())
            .into(cover)
    }
}
