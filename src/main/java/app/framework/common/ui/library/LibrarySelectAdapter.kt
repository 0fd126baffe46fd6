/*
 * Binds a shelf grid in which each row is either a folder (bookId 0) showing up to four book
 * covers and a selected-book count, or a single book with a checkbox, a progress bar, update
 * marks, a download mark and a coloured badge. convert does a full bind, and convertPayloads
 * redraws only part of a row for integer payloads 0 to 4. The selection (selectedIds), edit mode
 * (editMode) and downloaded ids (downloadIds) live on the adapter and are read at bind time, so
 * changing them needs a matching notify call. Folder rows keep their selected-book count in the
 * item's sortOrder.
 */
package app.framework.common.ui.library

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import app.model.ExtendBookShelf
import app.model.BookShelfItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import image.ImageOptions
import io.reactivex.subjects.PublishSubject
import androidx.collection.ArraySet
import java.util.Collections

class LibrarySelectAdapter : BaseQuickAdapter<ExtendBookShelf, BaseViewHolder>(R.layout.item_library_grid, mutableListOf()) {
    /**
     * Book ids of the checked books; a book row's checkbox is ticked when its bookId is in this
     * set.
     */
    val selectedIds = ArraySet<Int>()
    /**
     * Publishes the selection count to subscribers; this adapter itself only ever emits 0, from
     * clearSelection.
     */
    val selectionState = ObservableValue(0)
    /**
     * Read only when a row is bound or gets payload 4, so after changing it the caller must notify
     * rows with payload 4 for the shadows to follow.
     */
    var editMode = false
    /**
     * Book ids that show the download mark; replaced as a whole by setDownloaded.
     */
    val downloadIds = mutableSetOf<Int>()

    /**
     * Empties the ids, emits 0 and zeroes sortOrder on every item so folder counts vanish, then
     * redraws every row's edit-mode state without a full rebind.
     */
    fun clearSelection() {
        selectedIds.clear()
        selectionState.subject.onNext(0)
        data.forEach { it.sortOrder = 0 }
        // payload 4: refresh edit mode, check state and folder counts
        notifyItemRangeChanged(0, itemCount, 4)
    }

    override fun convert(holder: BaseViewHolder, item: ExtendBookShelf) {
        val bookShelf = item.bookShelf
        val type = bookShelf.type
        val updated = bookShelf.hasUpdate
        if (type == 0) {
            // set folder UI
            holder.setGone(R.id.library_book_root, false).setGone(R.id.library_folder_root, true)
                .setVisible(R.id.item_shelf_shadow_folder, editMode)
                .setText(R.id.item_shelf_name_folder, bookShelf.folderName).setVisible(R.id.item_shelf_folder_cover1, false)
                .setVisible(R.id.item_shelf_folder_cover2, false).setVisible(R.id.item_shelf_folder_cover3, false)
                .setVisible(R.id.item_shelf_folder_cover4, false).setGone(R.id.tv_folder_select_count, item.sortOrder != 0)
                .setText(R.id.tv_folder_select_count, item.sortOrder.toString())
                .setGone(R.id.iv_updated_logo_folder, updated)
            // All four cover slots were hidden in the chain above, so a recycled holder keeps no
            // stale covers; the loop then shows slot index+1 for each book. With two books, slots
            // 1 and 2 show and 3 and 4 stay hidden; with six books, books five and six match no
            // branch and are skipped.
            for (index in item.list.indices) {
                val innerBook = item.list[index]
                when (index + 1) {
                    1 -> {
                        holder.setVisible(R.id.item_shelf_folder_cover1, true)
                        // The cover is read with a safe call, as for single books, so a book
                        // inside a folder with no cover gets the default cover.
                        Glide.with(mContext).load(innerBook.bookShelf.cover?.url).apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover)).apply(ImageOptions.defaultOptions()).into(holder.getView<ImageView>(R.id.item_shelf_folder_cover1))
                    }
                    2 -> {
                        holder.setVisible(R.id.item_shelf_folder_cover2, true)
                        Glide.with(mContext).load(innerBook.bookShelf.cover?.url).apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover)).apply(ImageOptions.defaultOptions()).into(holder.getView<ImageView>(R.id.item_shelf_folder_cover2))
                    }
                    3 -> {
                        holder.setVisible(R.id.item_shelf_folder_cover3, true)
                        Glide.with(mContext).load(innerBook.bookShelf.cover?.url).apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover)).apply(ImageOptions.defaultOptions()).into(holder.getView<ImageView>(R.id.item_shelf_folder_cover3))
                    }
                    4 -> {
                        holder.setVisible(R.id.item_shelf_folder_cover4, true)
                        Glide.with(mContext).load(innerBook.bookShelf.cover?.url).apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover)).apply(ImageOptions.defaultOptions()).into(holder.getView<ImageView>(R.id.item_shelf_folder_cover4))
                    }
                }
            }

        } else {
            // Book row: hides the folder root, and setGone's boolean means shown, so true keeps
            // the book root visible.
            holder.setGone(R.id.library_book_root, true).setGone(R.id.library_folder_root, false)
            // Progress is indexPosition+1 out of the chapter count, or 0 when there is no chapter
            // title; for example, indexPosition 4 of 20 chapters fills 5/20.
            holder.setText(R.id.item_shelf_name, bookShelf.name).setChecked(R.id.item_shelf_checkbox, selectedIds.contains(type))
                .setVisible(R.id.item_shelf_shadow, editMode).setGone(R.id.iv_updated_logo, updated).setGone(R.id.red_dot, updated)
                .setGone(R.id.iv_download, downloadIds.contains(type))
                .setProgress(
                    R.id.read_progress,
                    if (item.chapterTitle.isNullOrEmpty().not()) item.indexPosition + 1 else 0,
                    bookShelf.progress
                )
            holder.getView<ImageView>(R.id.item_shelf_cover).apply {
                Glide.with(mContext).load(bookShelf.cover?.url).apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover)).apply(ImageOptions.defaultOptions()).into(this)
            }
            // The badge shows only when the book has no update mark and has badge text, so the
            // update mark takes the badge's place.
            val badgeText = bookShelf.badgeText
            val badgeConditions = updated.not() && badgeText.isNullOrEmpty().not()
            holder.setGone(R.id.badge, badgeConditions)
            if (badgeConditions) {
                holder.setText(R.id.badge, badgeText)
                // mutate() gives this view its own background drawable, so the tint does not
                // spread to other badges that share the same resource.
                DrawableCompat.setTint(holder.getView<TextView>(R.id.badge).background.mutate(), Color.parseColor(bookShelf.badgeColor))
            }
        }
    }

    /**
     * Handles each queued payload in turn and skips any that are not an Int, so several partial
     * updates can be merged into one bind.
     */
    override fun convertPayloads(holder: BaseViewHolder, item: ExtendBookShelf, payloads: MutableList<Any>) {
        val bookShelf = item.bookShelf
        for (payload in payloads) {
            if (payload !is Int) {
                continue
            }
            // 0: check state
            if (payload == 0) {
                // Runs for folder rows too; their selection is shown by the count from payload 1
                // or 4 instead.
                holder.setChecked(R.id.item_shelf_checkbox, selectedIds.contains(bookShelf.type))
                continue
            }
            // 1: folder select count
            if (payload == 1 && bookShelf.type == 0) {
                // For a folder, sortOrder holds how many of its books are selected, and the count
                // is shown only when it is not zero.
                val folderBooksIsSelected = item.sortOrder != 0
                holder.setGone(R.id.tv_folder_select_count, folderBooksIsSelected)
                        .setText(R.id.tv_folder_select_count, item.sortOrder.toString())
                continue
            }
            // 2: folder name
            if (payload == 2) {
                if (bookShelf.type == 0) {
                    holder.setText(R.id.item_shelf_name_folder, bookShelf.folderName)
                }
                continue
            }
            // 4: edit mode, check state and folder select count
            if (payload == 4) {
                // Both shadows are set whatever the row type, since only one of the two roots is
                // visible.
                holder.setVisible(R.id.item_shelf_shadow, editMode)
                holder.setVisible(R.id.item_shelf_shadow_folder, editMode)
                holder.setChecked(R.id.item_shelf_checkbox, selectedIds.contains(bookShelf.type))
                if (bookShelf.type == 0) {
                    val folderBooksIsSelected = item.sortOrder != 0
                    holder.setGone(R.id.tv_folder_select_count, folderBooksIsSelected)
                            .setText(R.id.tv_folder_select_count, item.sortOrder.toString())
                }
                continue
            }
            // 3: update marks and badge
            if (payload == 3) {
                // Same rule as the full bind: when updated is true, the badge is hidden.
                val updated = bookShelf.hasUpdate
                if (bookShelf.type == 0) {
                    holder.setGone(R.id.iv_updated_logo_folder, updated)
                } else {
                    holder.setGone(R.id.iv_updated_logo, updated).setGone(R.id.red_dot, updated)
                    val badgeText = bookShelf.badgeText
                    val badgeConditions = updated.not() && badgeText.isNullOrEmpty().not()
                    holder.setGone(R.id.badge, badgeConditions)
                    if (badgeConditions) {
                        holder.setText(R.id.badge, badgeText)
                        DrawableCompat.setTint(holder.getView<TextView>(R.id.badge).background.mutate(), Color.parseColor(bookShelf.badgeColor))
                    }
                }
            }
        }
    }

    /**
     * Indexes data directly, so a position outside the list throws IndexOutOfBoundsException
     * rather than returning null.
     */
    override fun getItem(position: Int): ExtendBookShelf {
        return data[position]
    }


    /**
     * Shifts the item one step at a time with adjacent swaps, so the items in between keep their
     * order. Moving from 1 to 3 swaps (1,2) and then (2,3): the item ends at 3, and the old items
     * at 2 and 3 move to 1 and 2. A single notifyItemMoved then animates the move.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(data, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    // The fragment reads the selection count under these names.
    val selection get() = selectionState

    /**
     * Replaces the whole set rather than merging into it, then rebinds every row because any row's
     * download mark may change.
     */
    fun setDownloaded(bookIds: List<Int>) {
        downloadIds.clear()
        downloadIds.addAll(bookIds)
        notifyDataSetChanged()
    }

    /**
     * An inner class, so each instance is tied to its adapter; countSubject and subject are the
     * same PublishSubject, which sends subscribers only the values emitted after they subscribe.
     */
    inner class ObservableValue<T>(v: T) {
        val countSubject get() = subject
        val subject = PublishSubject.create<T>()
        /**
         * Fixed at construction and never changed by emissions, so for selectionState it stays 0,
         * and current counts come only through subject.
         */
        val value = v
    }
}

// The adapter's names for the shelf entry's fields: a book row is keyed by its book id (0 is a
// folder), the update mark is bookUpdateState, the progress bar's maximum is the chapter count.
private val BookShelfItem.type get() = bookId
/**
 * Used as the shown flag for both update marks, and it also hides the badge when true.
 */
private val BookShelfItem.hasUpdate get() = bookUpdateState
private val BookShelfItem.name get() = bookName
private val BookShelfItem.progress get() = bookChapters
