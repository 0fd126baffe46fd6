/*
 * Binds Book items in the recommendation list shown for an empty search: the name, a cover loaded
 * through HeartBeatComponentFactory.loadWithPlaceholder with default and placeholder drawables
 * plus ImageOptions default options, and a tag.
 */
package app.framework.common.ui.search.result

import android.widget.ImageView
import androidx.activity.HeartBeatComponentFactory
import com.bumptech.glide.Glide
import image.ImageOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import app.model.Book

class SearchEmptyRecommendAdapter :
  BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_empty_search_recommend) {

  override fun convert(holder: BaseViewHolder, item: Book) {
    holder.setText(R.id.title, item.bookName)
    HeartBeatComponentFactory.loadWithPlaceholder(Glide.with(mContext), item.cover?.url.orEmpty(), R.drawable.default_cover, R.drawable.place_holder_cover)
      .apply(ImageOptions.defaultOptions())
      .into(holder.getView<ImageView>(R.id.cover))
    val tag = item.bookTag
    // The tag view is visible only when the tag text is non-empty, so an empty tag leaves no blank
    // chip.
    holder.setText(R.id.book_tag, tag)
      .setGone(R.id.book_tag, tag.isNotEmpty())
  }
}
