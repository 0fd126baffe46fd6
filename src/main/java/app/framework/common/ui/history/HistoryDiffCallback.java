/*
 * Lets DiffUtil compare two reading-history lists. An entry counts as the same row when the book
 * id matches. Its contents are unchanged only when the id, name, chapter title, chapter id,
 * position, read time and cover all match.
 */
package app.framework.common.ui.history;

import androidx.recyclerview.widget.DiffUtil;

import app.model.ReadLogItem;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

public final class HistoryDiffCallback extends DiffUtil.Callback {
    public final List<ReadLogItem> oldList;
    public final List<ReadLogItem> newList;

    public HistoryDiffCallback(List<ReadLogItem> old, List<ReadLogItem> newLogItemList) {
        this.oldList = old;
        this.newList = newLogItemList;
    }

    public final int getOldListSize() {
        return this.oldList.size();
    }

    public final int getNewListSize() {
        return this.newList.size();
    }

    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Items are matched by book id alone, so a book whose chapter or time changed is still the
        // same row and gets a content update rather than a move.
        return this.oldList.get(oldItemPosition).getBookId() == this.newList.get(newItemPosition).getBookId();
    }

    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ReadLogItem oldItemNullAble = this.oldList.get(oldItemPosition);
        ReadLogItem newItemNullAble = this.newList.get(newItemPosition);
        // The non-short-circuit & means every getter runs even after one field differs.
        // Objects.equals treats two nulls as equal.
        boolean same = (oldItemNullAble.getBookId() == newItemNullAble.getBookId()) & Objects.equals(oldItemNullAble.getBookName(), newItemNullAble.getBookName()) & Objects.equals(oldItemNullAble.getChapterTitle(), newItemNullAble.getChapterTitle()) & Objects.equals(oldItemNullAble.getChapterId(), newItemNullAble.getChapterId()) & Objects.equals(oldItemNullAble.getPosition(), newItemNullAble.getPosition()) & Objects.equals(oldItemNullAble.getReadTime(), newItemNullAble.getReadTime());
        return Objects.equals(oldItemNullAble.getBookCover(), newItemNullAble.getBookCover()) & same;
    }

    public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // A null payload tells DiffUtil to rebind the whole changed row, not to apply a partial
        // update.
        return null;
    }
}
