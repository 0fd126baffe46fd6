/*
 * A ranked book list for a store recommendation. The nested Adapter binds each Book's cover,
 * title, score, subclass and rank. ItemTouchListener maps a tapped position to a book id in
 * recommend.books and calls listener with that id and recommend. ItemTouchListenerFactory creates
 * such a listener bound to one item.
 */
package app.framework.common.ui.home.epoxy_models

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.activity.u_2
import app.model.Book
import app.model.StoreRecommend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cozyread.app.R
import image.ImageOptions
import elritix.io.component.widget.NestedScrollableHost

class RankingRecommendItem protected constructor() : NestedScrollableHost(null, null) {
	// Never initialized; reading it always throws.
	private val itemTouchListener: ItemTouchListener get() = throw NullPointerException()
	var listener: ((String, StoreRecommend) -> Unit)? = null
	lateinit var recommend: StoreRecommend

	class Adapter protected constructor() : BaseQuickAdapter<Book, BaseViewHolder>(0) {
		override fun convert(helper: BaseViewHolder, item: Book) {
			val image = (helper.getView(R.id.item_book_iv) as ImageView)
			u_2.y(image).load(item.cover?.vert).placeholder(R.drawable.place_holder_cover)
				.error(R.drawable.default_cover).apply(ImageOptions.defaultOptions()).into(image)
			// The score view is hidden when score is 0 or less, but its text is still set. For
			// example, 4.25 formats as 4.3, using the default locale's decimal separator.
			val score = item.score
			// bindingAdapterPosition is 0-based, so the rank label is position + 1. Positions 0 to
			// 2 get the one/two/three subscript backgrounds and the orange score colour, and every
			// later position gets the fallback background and grey.
			val position = helper.bindingAdapterPosition
			helper.setText(R.id.item_book_title, item.bookName)
				.setVisible(R.id.item_book_score, score > 0)
				.setText(R.id.item_book_score, String.format("%.1f", score))
				.setText(R.id.item_book_sort, item.subclassName)
				.setText(R.id.item_book_rank, (position + 1).toString()).setBackgroundRes(
					R.id.item_book_rank, when (position) {
						0 -> R.drawable.search_recommend_subscript_one
						1 -> R.drawable.search_recommend_subscript_two
						2 -> R.drawable.search_recommend_subscript_three
						else -> R.drawable.bg_rank_solid_33020103_left4_right10
					}
				).setTextColor(R.id.item_book_score, when (position) {
					0 -> Color.parseColor("#FFFF9200")
					1 -> Color.parseColor("#FFFF9200")
					2 -> Color.parseColor("#FFFF9200")
					else -> Color.parseColor("#FFA3A1A6")
				})
		}
	}

	class ItemTouchListener(private val item: RankingRecommendItem) : OnItemClickListener() {
		override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
			// position indexes recommend.books, so the adapter's items must stay in the same order
			// as that list.
			item.listener?.let { it(item.recommend.books[position].bookId.toString(), item.recommend) }
		}
	}

	class ItemTouchListenerFactory(private val item: RankingRecommendItem) : () -> ItemTouchListener {
		override operator fun invoke(): ItemTouchListener {
			return ItemTouchListener(item)
		}
	}
}
