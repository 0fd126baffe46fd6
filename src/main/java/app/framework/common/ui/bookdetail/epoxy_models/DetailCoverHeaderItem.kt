/*
 * Fills the book-detail cover header with the title, the trimmed category, the rating, the serial
 * status and an optional age-class icon. Callers set book and then call bindData. Each bind sets
 * the visibility of every toggled view explicitly, so a rebound view keeps nothing from an earlier
 * book.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.cozyread.app.R
import app.ui.binding.BookInfoBinding
import app.model.Book
import app.framework.common.ui.reader_group.extra.ReaderAdvertisingManagement

class DetailCoverHeaderItem(context: Context) : FrameLayout(context) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_book_cover_header, this, false)
        addView(view)
        BookInfoBinding.bind(view)
    }

    lateinit var book: Book

    var listener: (() -> Unit)? = null

    fun bindData() {
        binding.bookDetailTitle.text = book.name
        binding.bookDetailCategory.text = book.subclassName.trim()
        binding.bookDetailRating.rating = book.score

        // Reset on every bind because only the age-class branch below changes visibility again.
        binding.tvSerialStatus.isVisible = true
        binding.line1.isVisible = true
        binding.tvSerialStatus2.isVisible = false

        // A status of 2 shows the finished label in orange. Every other status value, including
        // unknown ones, shows the publishing label in the accent colour.
        if (book.status == 2) {
            binding.tvSerialStatus.text = context.getString(R.string.book_finished_briefness)
            binding.tvSerialStatus.setTextColor(Color.parseColor("#FFAA00"))
        } else {
            binding.tvSerialStatus.text = context.getString(R.string.book_publishing_briefness)
            binding.tvSerialStatus.setTextColor(resources.getColor(R.color.colorAccent))
        }

        // An empty age class hides both the icon and its separator line2, so no separator is left
        // dangling.
        if (book.ageClass.isNotEmpty()) {
            binding.bookDetailAgeClass.isVisible = true
            binding.line2.isVisible = true
            binding.bookDetailAgeClass.setImageResource(ReaderAdvertisingManagement.getAgeWarningIcon(book.ageClass, false))
        } else {
            binding.line2.isVisible = false
            binding.bookDetailAgeClass.isVisible = false
        }

    }
}
