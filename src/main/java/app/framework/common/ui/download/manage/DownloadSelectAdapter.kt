/*
 * Shows the download list with per-row state text, a cover and edit-mode controls. editMode and
 * selectedIds are read in convert, so callers change them and then refresh the rows.
 * clearSelection empties the sets, emits 0 on the count subject and redraws everything. Rows use
 * item_download_list, and taps on the cancel button go through the adapter's child click listener.
 */
package app.framework.common.ui.download.manage

import com.bumptech.glide.Glide

import android.view.ViewGroup
import android.widget.ImageView


import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R

import image.ImageOptions as ImageTransitions

import io.reactivex.subjects.BehaviorSubject

import app.model.Download

class DownloadSelectAdapter : BaseQuickAdapter<Download, BaseViewHolder>(
    mutableListOf()
) {

    /**
     * Read only while binding, so a change shows only after rows are rebound, for example by
     * notifyDataSetChanged.
     */
    var editMode: Boolean = false
    /**
     * Holds bookIds, not positions; convert checks each row's bookId against this set.
     */
    val selectedIds = mutableSetOf<Int>()
    val checkedIds = mutableSetOf<Int>()
    val selectedCountSubject =
        SubjectValue(0)

    fun clearSelection() {
        selectedIds.clear()
        checkedIds.clear()
        selectedCountSubject.subject.onNext(0)
        notifyDataSetChanged()
    }

    /**
     * Fills one row. The checkbox shows only in edit mode, while the state icon and cancel button
     * show only outside edit mode, and then only for rows whose downloadState is not 0.
     */
    override fun convert(holder: BaseViewHolder, item: Download) {
        holder.setText(R.id.download_item_book_name, item.bookName)
            .setText(R.id.download_item_book_subclass, item.subClassName)
            .setText(
                R.id.download_item_book_chapter_num,
                when (item.downloadState) {
                    // State 0 shows downloadedChapterNum. State 1 shows downloadingChapterNum as
                    // to-be-downloaded, and any other state shows downloadingChapterNum as
                    // downloading.
                    0 -> {
                        mContext.getString(
                            R.string.download_list_chapter_downloaded,
                            item.downloadedChapterNum
                        )
                    }

                    1 -> {
                        mContext.getString(
                            R.string.download_list_chapter_to_be_downloaded,
                            item.downloadingChapterNum
                        )
                    }

                    else -> {
                        mContext.getString(
                            R.string.download_list_chapter_downloading,
                            item.downloadingChapterNum
                        )
                    }
                }
            )
            .setChecked(R.id.download_item_book_checkbox, item.bookId in selectedIds)
            .setGone(
                R.id.download_item_state,
                !editMode && item.downloadState != 0
            )
            .setGone(
                R.id.download_item_cancel,
                !editMode && item.downloadState != 0
            )
            .setGone(R.id.download_item_book_checkbox, editMode)
            .addOnClickListener(R.id.download_item_cancel)
        holder.getView<ImageView>(R.id.download_item_book_cover).apply {
            Glide.with(this)
                .load(item.cover?.url)
                .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .transition(ImageTransitions.defaultTransition())
                .into(this)
        }
        // State 2 gets the downloading icon and every other state gets the pending one, though
        // state 0 rows have the icon hidden.
        holder.getView<ImageView>(R.id.download_item_state).apply {
            when (item.downloadState) {
                2 ->
                    this.setImageResource(R.drawable.ic_edit_download_state_downloading)

                else -> this.setImageResource(R.drawable.ic_edit_download_state_pending)
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, R.layout.item_download_list)

    /**
     * Positions passed here include header rows, so headerLayoutCount is subtracted. With one
     * header, position 1 maps to mData[0].
     */
    override fun getItem(position: Int): Download {
        return mData[position - headerLayoutCount]
    }

    inner class SubjectValue<T>(initialValue: T) {
        val subject = BehaviorSubject.create<T>()
        val value: T = initialValue
    }
}
