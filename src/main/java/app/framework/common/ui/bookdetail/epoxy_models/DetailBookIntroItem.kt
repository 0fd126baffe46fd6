/*
 * Shows a book's intro with a fold arrow. The layout is inflated and attached the first time
 * binding is used. book must be assigned before bindIntro, or the lateinit access throws. Fold
 * changes drive the arrow's selected state and are forwarded to listener.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.model.Book
import app.ui.binding.BookDetailDescBinding
import com.cozyread.app.R

class DetailBookIntroItem(context: Context) : FrameLayout(
    context, null, 0
) {
    private val binding: BookDetailDescBinding by lazy {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.book_detail_item_book_intro, this, false)
        this.addView(view)
        BookDetailDescBinding.bind(view)
    }

    var listener: ((Boolean) -> Unit)? = null
    lateinit var book: Book

    fun bindIntro() {
        // Only an empty intro gets the fallback string; an intro of only whitespace is shown as it
        // is.
        binding.description.text = book.intro.takeIf {
            it.isNotEmpty()
        } ?: context.getString(R.string.detail_no_intro)

        binding.description.setFoldListener {
            binding.arrow.isSelected = it
            listener?.invoke(it)
        }

        // The arrow is only shown when the full text needs more lines than the folded view.
        binding.description.post {
            binding.arrow.visibility = binding.description.run {
                if ((buildLayout(fullText)?.lineCount ?: 0) > foldLine) View.VISIBLE else View.GONE
            }
        }
    }
}
