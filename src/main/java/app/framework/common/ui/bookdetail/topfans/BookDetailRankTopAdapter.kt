/*
 * Shows each RankBook as a cover card: convert takes the book_detail_cover_iv view from the holder
 * and loads the book's cover URL into it through HeartBeatComponentFactory and Glide.
 */
package app.framework.common.ui.bookdetail.topfans

import androidx.activity.HeartBeatComponentFactory
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import com.google.android.material.imageview.ShapeableImageView
import image.ImageOptions
import app.model.RankBook

class BookDetailRankTopAdapter : BaseQuickAdapter<RankBook, BaseViewHolder>(R.layout.book_detail_item_top_card) {

    override fun convert(helper: BaseViewHolder, item: RankBook) {
        val cover: ShapeableImageView = helper.getView(R.id.book_detail_cover_iv)
        // A missing cover or url becomes an empty string before loading, and the shared default
        // options are applied last.
        HeartBeatComponentFactory.loadWithPlaceholder(
                Glide.with(cover),
                item.bookCover?.url ?: "",
                R.drawable.default_cover,
                R.drawable.place_holder_cover
            )
            .apply(ImageOptions.defaultOptions())
            .into(cover)
    }
}
