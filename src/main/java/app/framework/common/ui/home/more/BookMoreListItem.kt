/*
 * Shows one book row: the first use of binding inflates and attaches the row layout, then bind()
 * fills cover, name, intro, score, tag, status label and category chips from the book and
 * sensorData properties. Both properties must be set before bind() is called. Chip views are moved
 * into a deque kept by the row on each bind and reused before any new chip is inflated. Row taps
 * go to listener.
 */
package app.framework.common.ui.home.more

import com.bumptech.glide.Glide
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import app.framework.common.ui.home.ItemSensorData
import app.ui.binding.BookItemBinding2
import com.cozyread.app.R
import image.ImageOptions
import app.model.Book

class BookMoreListItem (context: Context) : FrameLayout(context, null, 0) {

    /**
     * Inflating with attachToRoot false and then calling addView means the layout is added only
     * once, on the first access to binding.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_home_more_book, this, false)
        addView(view)
        BookItemBinding2.bind(view)
    }

    var listener: ((Book, ItemSensorData) -> Unit)? = null
    var visibleChangeListener:
            ((Boolean, Book, ItemSensorData) -> Unit)? = null
    var mFlItemClick: ((String) -> Unit)? = null

    companion object {
         const val UNSET = 0
    }

    lateinit var book: Book
    lateinit var sensorData: ItemSensorData
    /**
     * Holds chip TextViews taken out of the category container; they are kept across bind calls,
     * and any that are not reused stay here.
     */
    private val recycledViews = ArrayDeque<View>()

    fun bind() {


        Glide.with(binding.homeItemBookCover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(ImageOptions.defaultTransition())
            .into(binding.homeItemBookCover)


        binding.homeItemBookName.text = book.bookName
        binding.homeItemBookDesc.text = book.intro.trim()
        // This uses the default locale, so 7.46 shows as "7.5", and the decimal separator can
        // change with the locale.
        val score = String.format("%.1f", book.score)
        binding.homeItemBookScore.text = score
        binding.homeItemBookScore.visibility = if (book.score <= 0f) GONE else VISIBLE
        binding.bookAddText.text = book.bookTag
        binding.bookAddText.visibility = if (book.bookTag.length > 0) VISIBLE else GONE
        binding.searchItemBookState.text =
            if (book.status == 2) context.resources.getString(R.string.ranking_compelete) else ""
        binding.searchItemBookState.setBackgroundResource(
            if (book.status == 2) R.drawable.bg_btn_solid_4d000_6 else android.R.color.transparent
        )
        if (book.tags.isNotBlank()) {
            binding.homeItemBookCategory.visibility = VISIBLE
            val tags = book.tags.split(",")
            with(binding.homeItemBookCategory) {
                // 回收已有的标签视图以便复用
                recycledViews.addAll(children)
                removeAllViews()
                for (tagItem in tags) {
                    // The count is checked before each add, so at most four chips appear. For
                    // "a,,b,c,d,e" the blank entry is skipped, a to d are added, and e is dropped
                    // at childCount 4.
                    if (tagItem.isNotBlank() && childCount <= 3) {
                        val tabView = (recycledViews.removeFirstOrNull() ?: LayoutInflater.from(this@BookMoreListItem.context).inflate(R.layout.ranking_item_book_tab, this, false)) as TextView
                        tabView.text = tagItem
                        // 每次都要重新设置点击事件
                        tabView.setOnClickListener(CategoryClickListener(0, this@BookMoreListItem, tagItem))
                        addView(tabView)
                    }
                }
            }


        } else {
            binding.homeItemBookCategory.visibility = GONE
        }

        // The lambda reads book and sensorData at tap time, so it reports whatever was bound last.
        binding.root.setOnClickListener {
            listener?.invoke(book, sensorData)
        }
    }

}
