/*
 * A list adapter for reading-history rows that also keeps a multi-select state. Ids and positions
 * are kept in two sets that callers must update together. Changes to the selected count go out
 * through selection.subject, and binding reads editMode and selectedIds to draw each row's
 * checkbox. Each row also shows the book's name, read time, chapter and cover.
 */
package app.framework.common.ui.history

import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.model.ReadLogItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import image.ImageOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HistorySelectAdapter :
    BaseQuickAdapter<ReadLogItem, BaseViewHolder>(mutableListOf()) {

    /**
     * Holds book ids; a book can be selected at most once.
     */
    val selectedIds: MutableSet<Int> = mutableSetOf()
    val selectedPositions: MutableSet<Int> = mutableSetOf()

    /**
     * This flag only drives checkbox visibility at bind time, so rows need a rebind after it
     * changes.
     */
    var editMode: Boolean = false

    /**
     * A PublishSubject does not replay, so the wrapped value is never emitted to subscribers.
     */
    inner class SelectionState<T>(val value: T) {
        val subject = io.reactivex.subjects.PublishSubject.create<T>()
    }

    // Emits the number of selected items
    val selection = SelectionState(0)

    /**
     * Positions count headers, so they are shifted to index mData; with one header, position 1
     * maps to mData[0].
     */
    override fun getItem(position: Int): ReadLogItem {
        return mData[position - headerLayoutCount]
    }

    /**
     * Resets both sets, publishes 0 and redraws every row so that all checkboxes clear.
     */
    fun clearSelection() {
        selectedIds.clear()
        selectedPositions.clear()
        selection.subject.onNext(0)
        notifyDataSetChanged()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(parent, R.layout.item_history_list)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        convert(holder, item)
    }

    override fun convert(helper: BaseViewHolder, item: ReadLogItem) {
        helper
            .setText(R.id.history_item_book_name, item.bookName)
            .setText(
                R.id.history_item_book_time, SimpleDateFormat(
                    mContext.getString(R.string.datetime_format_seconds),
                    Locale.getDefault()
                )
                    .format(Date(item.readTime.toLong() * 1000))
            )
            .setText(
                R.id.history_item_book_chapter, String.format(
                    mContext.getString(R.string.history_read_progress),
                    item.chapterCode
                )
            )
            .setChecked(R.id.history_item_book_checkbox, selectedIds.contains(item.bookId))
            .setVisible(R.id.history_item_book_checkbox, editMode)

        val imgView = helper.getView<ImageView>(R.id.history_item_book_cover)
        // The placeholder shows while loading, and default_cover shows if the load fails.
        Glide.with(mContext)
            .load(item.bookCover)
            .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(ImageOptions.defaultTransition())
            .into(imgView)
    }
}
