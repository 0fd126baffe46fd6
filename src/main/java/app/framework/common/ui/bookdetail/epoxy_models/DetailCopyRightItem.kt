package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import app.framework.common.injection.RepositoryProvider
import com.cozyread.app.R
import app.ui.binding.BookInfoBinding2
import java.text.DecimalFormat
import app.model.Book

class DetailCopyRightItem(context: Context) : FrameLayout(context) {

    /**
     * Inflating with attachToRoot false and then calling addView inside the lazy block means the
     * child is added once, on first access, and later binds reuse it.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_copy_right, this, false)
        addView(view)
        BookInfoBinding2.bind(view)
    }

    /**
     * Must be assigned before bindData runs, or the lateinit access throws.
     */
    lateinit var book: Book

    var listener: ((Boolean) -> Unit)? = null

    var listenerReport: (() -> Unit)? = null

    fun bindData() {
        // Shortens the word count, e.g. 12500 -> 12.5K (Spanish uses mil / millones / mil millones)
        val wordCount = book.wordCount
        val locale = RepositoryProvider.userLocale
        val value: Float
        val unit: String
        // Only Spanish gets a billions unit. In other locales 2,500,000,000 falls to the millions
        // branch and shows as 2500M.
        if (wordCount >= 1000000000 && "es" == locale.language) {
            value = wordCount / 1E9f
            unit = "mil millones"
        } else if (wordCount >= 1000000) {
            value = wordCount / 1E6f
            unit = if ("es" == locale.language) "millones" else "M"
        } else if (wordCount >= 1000) {
            value = wordCount / 1000f
            unit = if ("es" == locale.language) "mil" else "K"
        } else {
            value = wordCount.toFloat()
            unit = ""
        }
        // The pattern keeps at most one decimal, so 12500 gives 12.5 and then "12.5K", and 12000
        // gives "12K". The default half-even rounding turns 1999 into 1.999 and then "2K".
        val formatted = DecimalFormat("####.#").format(value.toDouble())
        binding.wordInfo.text = resources.getString(R.string.detail_word_info, Regex("\\.[0]+$").replaceFirst(formatted, "") + unit)
        binding.ageInfo.text = context.getString(R.string.detail_age_info, book.ageClass)
        binding.copyrightAuthor.text = context.getString(R.string.detail_author_info, book.authorName.ifEmpty { "-- --" })
        // When the name is empty the "-- --" placeholder is set but the row is hidden.
        binding.copyrightAuthor.isGone = book.authorName.isEmpty()
        binding.publishInfo.text = if (book.copyright.isNotEmpty()) context.getString(R.string.published_info, context.getString(R.string.app_name), book.copyright) else "-- --"
        binding.reportView.setOnClickListener {
            listenerReport?.invoke()
        }

        // The origin wording needs all three: the original flag equal to 1, a positive userId and
        // a non-empty author name.
        val showOriginInfo = (book.isOriginal == 1 && book.userId > 0 && book.authorName.isNotEmpty())
        val tip = resources.getString(R.string.book_detail_content_tip_title)
        val text = resources.getString(if (showOriginInfo) R.string.detail_copy_right_origin else R.string.detail_copy_right_not_origin)
        val spannable = SpannableString(tip + text)
        // Only the range [0, tip.length) is coloured, so the appended notice keeps the view's
        // default colour.
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333)), 0, tip.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.originDes.setText(spannable)
    }

    companion object {
        const val defaultValue = 0
    }
}
