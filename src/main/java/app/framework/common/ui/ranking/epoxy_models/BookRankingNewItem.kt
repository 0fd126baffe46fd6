/*
 * A ranked book row. Callers set `book` and `position` and then call `bindData`, which fills the
 * cover, title, category, score, rank badge and up to three tag chips. Tag views are moved into
 * `viewPool` and reused on the next bind rather than re-inflated. A row click reports the book and
 * its position through `listener`, and a tag click reports the tag text through `mFlItemClick` via
 * BookNameClickListener. Reading `book` before it is assigned throws, so `bindData` must come
 * after that assignment.
 */
package app.framework.common.ui.ranking.epoxy_models

import com.bumptech.glide.Glide
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.cozyread.app.R
import app.ui.binding.RankingBookItemBinding3
import image.ImageOptions
import app.model.RankBook

class BookRankingNewItem @JvmOverloads constructor(
        context: Context
) : FrameLayout(context, null, 0) {
    /**
     * Zero-based rank. The badge shows position + 1, so 0 shows "1". Positions 0 to 2 get their
     * own badge drawables and all others share one background.
     */
    @JvmField
    var position: Int = DEFAULT_POSITION

    lateinit var book: RankBook

    var listener: ((RankBook, Int) -> Unit)? = null

    var mFlItemClick: ((String) -> Unit)? = null

    var visibleChangeListener: ((String, Boolean, Int) -> Unit)? = null

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.ranking_item_book, this, false)
        addView(view)
        RankingBookItemBinding3.bind(view)
    }

    /**
     * Holds tag views that an earlier bind detached, so later binds can reuse them.
     */
    private val viewPool = kotlin.collections.ArrayDeque<View>()

    fun bindData() {
        binding.apply {
            Glide.with(cover).load(book.bookCover?.url).error(R.drawable.default_cover).placeholder(R.drawable.place_holder_cover)
                    .apply(ImageOptions.defaultOptions())
                    .into(cover)
            title.text = book.name
            sort.text = book.category
            // The score is rounded to one decimal, for example 4.0 becomes "4.0", using the
            // default locale's decimal separator. The score view is hidden when the score is 0 or
            // less.
            score.text = "%.1f".format(book.score)
            score.isVisible = book.score > 0
            // 排行
            rank.text = (position + 1).toString()
            when (position) {
                0 -> rank.setBackgroundResource(R.drawable.ic_item_ranking_book_1)
                1 -> rank.setBackgroundResource(R.drawable.ic_item_ranking_book_2)
                2 -> rank.setBackgroundResource(R.drawable.ic_item_ranking_book_3)
                else -> rank.setBackgroundResource(R.drawable.bg_rank_solid_33020103_left4_right10)
            }
            if (book.bookTags.isBlank()) {
                tagFlow.isVisible = false
            } else {
                tagFlow.isVisible = true
                // Blank pieces, as in "a,,b", are skipped in the loop below.
                val tags = book.bookTags.split(",")
                // 回收已有的标签视图以便复用
                val views = tagFlow.children
                // The current tag views are moved into the pool before `removeAllViews` detaches
                // them, so they can be reused instead of dropped.
                viewPool.addAll(views)
                tagFlow.removeAllViews()
                // Tags are added only while the chip count is 2 or less, which caps the row at
                // three. For example, "a,b,c,d" shows a, b and c.
                tags.forEach { title ->
                    if (!title.isBlank() && tagFlow.childCount <= 2) {
                        val view = viewPool.removeFirstOrNull() as TextView? ?: LayoutInflater.from(context).inflate(R.layout.ranking_item_book_tab, tagFlow, false) as TextView
                        view.text = title
                        view.setOnClickListener(BookNameClickListener(this@BookRankingNewItem, title))
                        tagFlow.addView(view)
                    }
                }
            }
        }
        // The listener is reattached on each bind. It reads `book` and `position` when the click
        // happens, not when the listener is set.
        setOnClickListener { listener?.invoke(book, position) }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
