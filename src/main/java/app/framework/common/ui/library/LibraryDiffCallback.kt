/*
 * This is the DiffUtil callback for two shelf snapshots. Entries match when their bookShelf.tId is
 * equal, and their contents are then compared field by field. When both bookIds are 0, the
 * comparison also checks folderName and the bookUpdate of each child. getChangePayload returns a
 * small integer that names the partial change, so an adapter that binds with payloads can redraw
 * only that part.
 */
package app.framework.common.ui.library

import androidx.recyclerview.widget.DiffUtil
import app.model.ExtendBookShelf as LibraryUnit

/**
 * 书架 DiffUtil 回调
 */
class LibraryDiffCallback(
    val oldList: List<LibraryUnit>,
    val mNewList: List<LibraryUnit>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = mNewList.size

    /**
     * Item identity is bookShelf.tId; content checks come in areContentsTheSame.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].bookShelf.tId == mNewList[newItemPosition].bookShelf.tId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldUnit = oldList[oldItemPosition]
        val newUnit = mNewList[newItemPosition]
        
        val oldBook = oldUnit.bookShelf
        val newBook = newUnit.bookShelf
        
        // 1. Check basic book properties
        var isSame = oldBook.bookId == newBook.bookId &&
                oldUnit.list.size == newUnit.list.size &&
                oldBook.bookUpdateState == newBook.bookUpdateState
        
        // type and newType are just the two bookIds, and the value 0 on both sides turns on the
        // extra checks below.
        val type = oldBook.bookId
        val newType = newBook.bookId
        
        if (type == 0 && newType == 0) {
            isSame = isSame && oldBook.folderName == newBook.folderName
        }
        
        // 2. Check the unit's book, title and cover
        isSame = isSame && oldUnit.bookShelf == newUnit.bookShelf &&
                oldBook.bookName == newBook.bookName &&
                oldBook.cover == newBook.cover
        
        // 3. Deep Check Items
        val oldItems = oldUnit.list
        val newItems = newUnit.list
        
        // Children are matched by index, not by id, so they are only compared when both lists are
        // the same length.
        if (oldItems.size == newItems.size && type == 0 && newType == 0) {
            oldItems.forEachIndexed { index, oldItem ->
                val newItem = newItems[index]
                // Compare update time of each child
                if (oldItem.bookShelf.bookUpdate != newItem.bookShelf.bookUpdate) {
                    // Once isSame turns false it stays false, and the loop still visits every
                    // child.
                    isSame = false
                }
            }
        }
        
        return isSame
    }

    /**
     * The result is 2 when both bookIds are 0 and folderName differs, and 3 when bookUpdateState
     * differs. If both changed, the folder check comes first, so the result is 2. Otherwise it
     * returns null and the item gets a full rebind.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldUnit = oldList[oldItemPosition]
        val newUnit = mNewList[newItemPosition]
        
        val oldBook = oldUnit.bookShelf
        val newBook = newUnit.bookShelf

        return when {
            // bookId 都为 0 且分组信息变化
            oldBook.bookId == 0 && newBook.bookId == 0 && oldBook.folderName != newBook.folderName -> {
                2
            }
            // 上传状态变化
            oldBook.bookUpdateState != newBook.bookUpdateState -> {
                3
            }
            else -> null
        }
    }

}
