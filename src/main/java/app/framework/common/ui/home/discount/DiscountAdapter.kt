/*
 * Binds each Book to an item_home_more_book row, setting the trimmed intro, name and subclass name
 * as text and loading the cover with Glide, which shows a placeholder while loading and a default
 * cover on error.
 */
package app.framework.common.ui.home.discount

import image.ImageOptions
import com.bumptech.glide.Glide
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import app.model.Book

class DiscountAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_home_more_book) {
    override fun convert(holder: BaseViewHolder, item: Book) {
        holder.setText(R.id.home_item_book_desc, item.intro.trim().toString())
            .setText(R.id.home_item_book_name, item.bookName)
            .setText(R.id.home_item_book_category, item.subclassName)

        val bookCover = holder.getView<AppCompatImageView>(R.id.home_item_book_cover)
        Glide.with(bookCover.context)
            .load(item.cover?.url)
            .apply(
                RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
            )
            .transition(ImageOptions.defaultTransition())
            .into(bookCover)
    }

    /**
     * The stable id is the book's bookId; when getItem gives null, or the book has no id, the id
     * is 0L.
     */
    override fun getItemId(postion: Int): Long {
        val book = getItem(postion)
        return book?.bookId?.toLong() ?: 0L
    }
}
