/*
 * Binds each SearchBook to a ranked recommendation row: title, subclass name, a Glide cover with
 * placeholder and error images, an optional score and a numbered rank badge.
 */
package app.framework.common.ui.search.hint

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import image.ImageOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import app.search.entity.SearchBook

class SearchRecommendAdapter : BaseQuickAdapter<SearchBook, BaseViewHolder>(R.layout.item_search_recommend) {

  override fun convert(holder: BaseViewHolder, item: SearchBook) {
    with(holder) {
      setText(R.id.title, item.name)
        .setText(R.id.search_recommend_book_category, item.subclassName)

      Glide.with(mContext).load(item.cover?.url.orEmpty()).error(R.drawable.default_cover).placeholder(R.drawable.place_holder_cover)
        .transition(ImageOptions.defaultTransition())
        .into(getView<ImageView>(R.id.cover))
      val score = item.bookScore
      // setGone shows the score view only when the score is positive; the text is set either way,
      // and %.1f turns 4.25 into "4.3".
      setGone(R.id.book_score, score > 0)
      setText(R.id.book_score, String.format("%.1f", score))
      val bookNum = getView<TextView>(R.id.book_num)
      // The rank is the 1-based absolute adapter position, so position 0 shows "1".
      bookNum.text = (absoluteAdapterPosition + 1).toString()
      // The first three ranks get their own badge drawables; position 3 and later share one
      // background.
      when (absoluteAdapterPosition) {
        0 -> {
          bookNum.setBackgroundResource(R.drawable.ic_item_search_recommend_book_1)
        }
        1 -> {
          bookNum.setBackgroundResource(R.drawable.ic_item_search_recommend_book_2)
        }
        2 -> {
          bookNum.setBackgroundResource(R.drawable.ic_item_search_recommend_book_3)
        }
        else -> {
          bookNum.setBackgroundResource(R.drawable.bg_rank_solid_33020103_left4_right10)
        }
      }
    }
  }
}
