/*
 * Fills each row of the same-author book list from a SearchBook: the title, score and subclass
 * text, plus a cover loaded by Glide with a placeholder while loading and a default cover if
 * loading fails.
 */
package app.framework.common.ui.reader_group.sameauthor

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import image.ImageOptions
import app.search.entity.SearchBook
import com.bumptech.glide.Glide

class SameAuthorAdapter :
    BaseQuickAdapter<SearchBook, BaseViewHolder>(R.layout.author_other_item_book) {

    override fun convert(helper: BaseViewHolder, item: SearchBook) {
        // The score view's visibility depends on whether bookScore is above zero.
        helper.setText(R.id.store_item_book_name, item.name)
            .setText(R.id.store_item_book_score, "${item.bookScore}")
            .setText(R.id.store_item_book_category, item.subclassName)
            .setGone(R.id.store_item_book_score, item.bookScore > 0f)
        helper.getView<AppCompatImageView>(R.id.store_item_book_cover).apply {
            Glide.with(context)
                .load(item.cover?.url)
                .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .transition(ImageOptions.defaultTransition())
                .into(this)
        }
    }

    /**
     * Item ids come from bookId; a null item or a null bookId gives 0.
     */
    override fun getItemId(position: Int) = getItem(position)?.bookId?.toLong() ?: 0L
}
