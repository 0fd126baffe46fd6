package app.framework.common.ui.library

import androidx.recyclerview.widget.DiffUtil
import app.model.BookShelfItem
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
     * Item identity is shelfBook.key; content checks come in areContentsTheSame.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].shelfBook.key == mNewList[newItemPosition].shelfBook.key
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldUnit = oldList[oldItemPosition]
        val newUnit = mNewList[newItemPosition]
        
        val oldBook = oldUnit.shelfBook
        val newBook = newUnit.shelfBook
        
        // 1. Check basic book properties
        var isSame = oldBook.bookId == newBook.bookId &&
                oldUnit.children.size == newUnit.children.size &&
                oldBook.uploaded == newBook.uploaded
        
        // Entries with bookId 0 are also compared by groupInfo and by each child's updateTime.
        val type = oldBook.bookId
        val newType = newBook.bookId
        
        if (type == 0 && newType == 0) {
            isSame = isSame && oldBook.groupInfo == newBook.groupInfo
        }
        
        // 2. Check the unit's book, title and cover
        isSame = isSame && oldUnit.book == newUnit.book &&
                oldBook.title == newBook.title &&
                oldBook.cover == newBook.cover
        
        // 3. Deep Check Items
        val oldItems = oldUnit.children
        val newItems = newUnit.children
        
        // Children are compared index by index, so reordering counts as a change. Unequal sizes
        // already made isSame false above.
        if (oldItems.size == newItems.size && type == 0 && newType == 0) {
            oldItems.forEachIndexed { index, oldItem ->
                val newItem = newItems[index]
                // Compare update time of each child
                if (oldItem.shelfBook.updateTime != newItem.shelfBook.updateTime) {
                    isSame = false
                }
            }
        }
        
        return isSame
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldUnit = oldList[oldItemPosition]
        val newUnit = mNewList[newItemPosition]
        
        val oldBook = oldUnit.shelfBook
        val newBook = newUnit.shelfBook

        // A groupInfo change (payload 2) wins over an uploaded change (payload 3). Null makes
        // RecyclerView do a full rebind.
        return when {
            // bookId 都为 0 且分组信息变化
            oldBook.bookId == 0 && newBook.bookId == 0 && oldBook.groupInfo != newBook.groupInfo -> {
                2
            }
            // 上传状态变化
            oldBook.uploaded != newBook.uploaded -> {
                3
            }
            else -> null
        }
    }

}

// The shelf entry's fields under the names read here: a row's book is its shelf entry, keyed by
// its tId (bookId 0 is a folder, whose name is its group), a folder's books are its list, and the
// update mark is bookUpdateState.
private val LibraryUnit.shelfBook get() = bookShelf
private val LibraryUnit.book get() = bookShelf
private val LibraryUnit.children get() = list
private val BookShelfItem.key get() = tId
private val BookShelfItem.uploaded get() = bookUpdateState
private val BookShelfItem.groupInfo get() = folderName
private val BookShelfItem.title get() = bookName
private val BookShelfItem.updateTime get() = bookUpdate
