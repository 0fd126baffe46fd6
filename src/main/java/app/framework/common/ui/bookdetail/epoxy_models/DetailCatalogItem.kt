/*
 * A row showing the book's latest chapter title. A tap anywhere on it calls listener. book must be
 * set before bindCatalog, and the layout is inflated on first use of binding.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.model.Book
import app.ui.binding.BookDetailChapterBinding
import com.cozyread.app.R

class DetailCatalogItem(context: Context) : FrameLayout(
    context, null, 0
) {
    private val binding: BookDetailChapterBinding by lazy {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.book_detail_catalog_item, this, false)
        this.addView(view)
        BookDetailChapterBinding.bind(view)
    }

    lateinit var book: Book

    var listener: (() -> Unit)? = null

    fun bindCatalog() {
        binding.bookDetailLatestChapter.text = book.lastChapterTitle

        // listener is read when the tap happens, so assigning it after binding still takes effect.
        binding.root.setOnClickListener {
            listener?.invoke()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
