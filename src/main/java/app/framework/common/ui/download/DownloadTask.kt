/*
 * RxJava Action with two jobs chosen by kind. Kind 0 builds a download record for the Book in
 * argument and inserts it through the data source's download DAO. Any other kind treats argument
 * as a folder name. It computes a new order weight for the bookshelf item at index when moved
 * beside the item at otherIndex, then passes it to updateBookFolder.
 */
package app.framework.common.ui.download

import androidx.lifecycle.ViewModel
import app.framework.common.ui.library.LibraryViewModel
import app.model.Book
import app.model.ExtendBookShelf
import app.book.DownloadEntity
import app.book.ImageEntity
import io.reactivex.functions.Action

class DownloadTask(
    private val target: ViewModel,
    private val argument: Any,
    private val index: Int,
    private val otherIndex: Int,
    private val kind: Int
) : Action {

    override fun run() {
        when (kind) {
            0 -> {
                val viewModel = target as DownloadViewModel
                val book = argument as Book
                val id = viewModel.bookId
                val timestamp = System.currentTimeMillis()
                val bookName = book.name
                val subClassName = book.subclassName
                val coreStore = viewModel.bookRepository.dataSource
                val userId = coreStore.getUserId()
                // The cover is copied into an ImageEntity only when present; a book without a
                // cover stores null.
                val imageVo = book.cover?.let { ImageEntity(it.vert, it.horz) }
                // The new row starts with download state 1 and zero downloaded chapters. index is
                // stored as chapterId and otherIndex as downloadingChapterNum.
                val entity = DownloadEntity(userId = userId, bookId = id, bookName = bookName,
                    subClassName = subClassName, cover = imageVo, downloadState = 1, downloadedChapterNum = 0,
                    chapterId = index, updateTime = timestamp, downloadingChapterNum = otherIndex)

                coreStore.database.databaseHolder.database.downloadDao().insert(entity)
            }
            else -> {
                val viewModel = target as LibraryViewModel
                val folderName = argument as String
                // A name in addedBookNames selects that folder's group, which must then exist in
                // bookshelfGroups; otherwise the whole shelf list is used. index and otherIndex
                // are positions in the chosen list.
                val entities: List<ExtendBookShelf> = if (viewModel.addedBookNames.contains(folderName)) {
                    viewModel.bookshelfGroups[folderName]!!
                } else {
                    viewModel.bookshelfList
                }

                val bookShelfList = entities.map { it.bookShelf }
                var finalWeight = 0F

                // New sort weight for the moved item, placed next to the item at otherIndex
                if (bookShelfList.isNotEmpty()) {
                    val selected = bookShelfList[index]
                    val end = bookShelfList[otherIndex]
                    // When end is pinned (top 1) the weight stays that of the selected item.
                    finalWeight = if (end.top != 1) {
                        // Example with orders [30, 20, 10]. Moving index 0 beside index 1 is an
                        // increase, giving (20 + 10) / 2 = 15. Moving index 2 beside index 0 is
                        // not, and since end is first the result is 30 + 1 = 31.
                        val increase = selected.order > end.order
                        run loop@{
                            // end is matched by tId and folderName; if nothing matches,
                            // finalWeight stays 0.
                            bookShelfList.forEachIndexed { bookShelfIndex, it ->
                                if (it.tId == end.tId && it.folderName == end.folderName) {
                                    finalWeight = if (increase) {
                                        if (bookShelfIndex == bookShelfList.lastIndex) {
                                            // With end last there is no next item, so the weight
                                            // is half of the last order.
                                            bookShelfList.last().order / 2
                                        } else {
                                            val next = bookShelfList[bookShelfIndex + 1]
                                            (it.order + next.order) / 2
                                        }
                                    } else {
                                        if (bookShelfIndex == 0) {
                                            end.order + 1
                                        } else {
                                            val previous = bookShelfList[bookShelfIndex - 1]
                                            (it.order + previous.order) / 2
                                        }
                                    }
                                    return@loop
                                }
                            }
                        }
                        finalWeight
                    } else {
                        selected.order
                    }
                }

                // The selected item's tId and folderName, and whether its bookId is positive, are
                // sent along with the weight.
                val refVolumeName = bookShelfList[index].tId
                val freeChapter = bookShelfList[index].bookId > 0
                viewModel.repository.updateBookFolder(finalWeight, refVolumeName, bookShelfList[index].folderName, freeChapter)
            }
        }
    }
}
