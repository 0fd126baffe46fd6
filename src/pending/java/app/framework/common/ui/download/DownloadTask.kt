package app.framework.common.ui.download

import androidx.lifecycle.ViewModel
import app.framework.common.ui.library.LibraryViewModel
import app.model.Book
import app.model.ExtendBookShelf
import app.book.DownloadEntity
import app.book.ImageEntity
import nd.RxAction

/**
 * kind 0 inserts a download record; any other kind recomputes shelf weight for a LibraryViewModel.
 */
class DownloadTask(
    private val target: ViewModel,
    private val argument: Any,
    private val index: Int,
    private val otherIndex: Int,
    private val kind: Int
) : RxAction {

    override fun run() {
        when (kind) {
            0 -> {
                val viewModel = target as DownloadViewModel
                val book = argument as Book
                val id = viewModel.bookId
                val timestamp = System.currentTimeMillis()
                val bookName = book.bookName
                val subClassName = book.subclassName
                val coreStore = viewModel.bookRepository.coreStore
                val userId = coreStore.getUserId()
                val imageVo = book.cover?.let { ImageEntity(it.vid, it.url) }
                val entity = DownloadEntity(userId = userId, bookId = id, bookName = bookName,
                    subClassName = subClassName, cover = imageVo, bookStatus = 1, status = 0,
                    startChapterId = index, downloadTime = timestamp, endChapterId = otherIndex)

                coreStore.database.provider.appDatabase.downloadDao().insert(entity)
            }
            else -> {
                val viewModel = target as LibraryViewModel
                val folderName = argument as String
                val entities: List<ExtendBookShelf> = if (viewModel.folderNamesSet.contains(folderName)) {
                    // Non-null asserted because folderNamesSet contains the key; the map must hold
                    // it too.
                    viewModel.folderEntities[folderName]!!
                } else {
                    viewModel.mAllEntity
                }

                val bookShelfList = entities.map { it.bookShelf }
                var finalWeight = 0F

                // New sort weight for the moved item, placed next to the item at otherIndex
                if (bookShelfList.isNotEmpty()) {
                    // index and otherIndex must be valid in bookShelfList; out of range throws.
                    val selected = bookShelfList[index]
                    val end = bookShelfList[otherIndex]
                    // When end has status 1 the weight stays that of the selected item.
                    finalWeight = if (end.status != 1) {
                        // increase decides whether the new weight falls after or before the
                        // matched item.
                        val increase = selected.weight > end.weight
                        run loop@{
                            bookShelfList.forEachIndexed { bookShelfIndex, it ->
                                if (it.volumeName == end.volumeName && it.chapterName == end.chapterName) {
                                    finalWeight = if (increase) {
                                        if (bookShelfIndex == bookShelfList.lastIndex) {
                                            // Past the last item the weight is halved, e.g. 4.0
                                            // becomes 2.0.
                                            bookShelfList.last().weight / 2
                                        } else {
                                            // Midpoint with the neighbour, e.g. weights 6.0 and
                                            // 4.0 give 5.0.
                                            val next = bookShelfList[bookShelfIndex + 1]
                                            (it.weight + next.weight) / 2
                                        }
                                    } else {
                                        if (bookShelfIndex == 0) {
                                            // Before the first item, one more than end's weight,
                                            // e.g. 3.0 gives 4.0.
                                            end.weight + 1
                                        } else {
                                            val previous = bookShelfList[bookShelfIndex - 1]
                                            (it.weight + previous.weight) / 2
                                        }
                                    }
                                    return@loop
                                }
                            }
                        }
                        // Stays 0 if no item matched.
                        finalWeight
                    } else {
                        selected.weight
                    }
                }

                // Runs even when the list is empty, where indexing index throws.
                val refVolumeName = bookShelfList[index].volumeName
                val freeChapter = bookShelfList[index].chapterNum > 0
                viewModel.progressResult.updateWeight(finalWeight, refVolumeName, bookShelfList[index].chapterName, freeChapter)
            }
        }
    }
}
