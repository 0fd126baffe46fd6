/*
 * Deletes the bookmark at a given adapter position. It removes the bookmark from the repository on
 * an IO thread, then drops its position from the previous and next chapters' bookmark sets when
 * they belong to the bookmark's chapter.
 */
package app.framework.common.ui.reader

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import app.model.Bookmark

internal class ReaderFragmentInitStateHelperClosure5x1x1x1(
    private val fragment: ReaderFragment,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        // The cast throws if the adapter entry at this position is not a Bookmark.
        val bookmark: Bookmark = fragment.mBookmarkAdapter.data[position] as Bookmark
        fragment.viewModel().apply {
            // A bookmark with a null id is not deleted from storage, but its position is still
            // cleared from the matching loaded chapters below.
            bookmark.id?.toInt()?.also { bookmarkId ->
                disposables.add(
                    Completable.fromAction { bookmarkRepository.removeBookmark(bookmarkId) }
                        .subscribeOn(Schedulers.io())
                        .subscribe()
                )
            }
        }

        val previousChapter = fragment.mBinding.readerPageView.previousChapter
        val bookmarkPosition = bookmark.chapterPosition
        val bookmarkChapterId = bookmark.chapterId

        // A chapter matches when its chapterIndex equals the bookmark's chapterId; removal goes by
        // the bookmark's chapterPosition.
        if (previousChapter != null && previousChapter.chapterIndex == bookmarkChapterId) {
            previousChapter.bookmarkPositions.remove(bookmarkPosition)
        }

        val nextChapter = fragment.mBinding.readerPageView.nextChapter
        if (nextChapter != null && nextChapter.chapterIndex == bookmarkChapterId) {
            nextChapter.bookmarkPositions.remove(bookmarkPosition)
        }
    }
}
