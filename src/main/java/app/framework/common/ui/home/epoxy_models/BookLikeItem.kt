/*
 * Shows one book as a row with its cover, name, intro, score and up to three clickable tag chips.
 * Each bind clears the tag container and refills it, taking chip views from recycledViews before
 * inflating new ones. Tag clicks go to tagListener, and clicks on the row go to listener.
 */
package app.framework.common.ui.home.epoxy_models

import com.bumptech.glide.Glide
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import app.framework.common.ui.home.ItemSensorData
import app.model.Book
import com.cozyread.app.R
import image.ImageOptions
import app.ui.binding.StoreBookItemBinding2

class BookLikeItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var book: Book
    var tagListener: ((String, String) -> Unit)? =
        null
    var listener: ((Book, ItemSensorData) -> Unit)? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? =
        null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? =
        null
    lateinit var sensorData: ItemSensorData

    private val binding: StoreBookItemBinding2 by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.store_item_book_like, this, false)
        addView(view)
        StoreBookItemBinding2.bind(view)
    }
    /**
     * Holds chip views taken out of tagFlow. Any that one bind does not reuse stay here for the
     * next bind.
     */
    private val recycledViews: ArrayDeque<View> = ArrayDeque()

    fun bind() {
        Glide.with(binding.cover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(ImageOptions.defaultTransition())
            .into(binding.cover)
        binding.name.text = book.name
        binding.desc.text = book.intro
        // String.format uses the default locale, so a score of 8 may show as 8.0 or 8,0.
        binding.score.isVisible = book.score > 0.0F
        binding.score.text = String.format("%.1f", book.score)

        if (book.tags.isNotBlank()) {
            binding.tagFlow.isVisible = true
            // split does not trim, so a,  b gives a and " b". Only empty or whitespace-only pieces
            // are skipped below.
            val tabs = book.tags.split(",")
            binding.tagFlow.apply {
                // Keep the current tag views for reuse before clearing the container
                recycledViews.addAll(this.children)
                this.removeAllViews()
                tabs.forEachIndexed { _, s ->
                    if (s.isBlank() || childCount > 2) return@forEachIndexed

                    // The cast expects every recycled child to be a TextView, and only TextView
                    // chips are ever added to tagFlow here.
                    val tab = recycledViews.removeFirstOrNull() as TextView?
                        ?: LayoutInflater.from(this@BookLikeItem.context)
                            .inflate(R.layout.ranking_item_book_tab, this, false) as TextView
                    tab.text = s
                    tab.setOnClickListener {
                        // book.name is read when the tag is clicked, not when it was bound.
                        tagListener?.invoke(s, book.name)
                    }
                    this.addView(tab)
                }
            }
        } else {
            // Hiding the container leaves the old chips inside tagFlow. They are recycled only on
            // the next bind that has tags.
            binding.tagFlow.isVisible = false
        }
        binding.root.setOnClickListener {
            listener?.invoke(book, sensorData)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
