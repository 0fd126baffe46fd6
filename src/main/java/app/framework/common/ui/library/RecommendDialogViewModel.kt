/*
 * This view model works on a fixed list of Book objects. When created, it sends their ids to the
 * book repository's getBookIds with true and ignores the outcome. It also subscribes to the shelf
 * so that selectedBookIds always holds the current shelf ids. addToLibrary adds one book to the
 * default shelf. All subscriptions live in disposables and end in onCleared, and the Factory
 * builds the view model with the book repository from RepositoryProvider.
 */
package app.framework.common.ui.library

import errors.ErrorParser
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository as LibraryDataRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.Book
import io.reactivex.schedulers.Schedulers

class RecommendDialogViewModel(
    val books: List<Book>,
    val repository: BookDataRepository
) : ViewModel() {
    val disposables = CompositeDisposable()
    val libraryRepository: LibraryDataRepository = RepositoryProvider.provideBookShelfRepository()
    
    /**
     * Subscribers that arrive late get the latest shelf id list. There is no value until the shelf
     * query first emits.
     */
    val selectedBookIds = BehaviorSubject.create<List<Int>>()
    val libraryAddedSubject = PublishSubject.create<Boolean>()

    /**
     * With an empty book list, the filter leaves nothing, so getBookIds is never called, and the
     * empty error handler swallows the result. The shelf stream runs on the io scheduler and
     * pushes each new id list into selectedBookIds.
     */
    init {
        // 保存推荐书籍
        disposables.add(
            Single.create<List<Book>> { it.onSuccess(books) }
                 .filter { it.isNotEmpty() }
                 .map { list -> list.map { it.bookId } }
                 .flatMapSingle { repository.getBookIds(it.toIntArray(), true) }
                 .subscribe({}, {})
        )

        // 订阅书架书籍 ID 列表
        disposables.add(
            libraryRepository.getBookShelf()
                .subscribeOn(Schedulers.io())
                .map { list -> list.map { it.bookShelf.bookId } }
                .doOnNext { ids ->
                    selectedBookIds.onNext(ids)
                }
                .subscribe({}, {})
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * libraryAddedSubject emits true only when the add fails with error code -3. A success and any
     * other error emit nothing.
     */
    fun addToLibrary(bookId: Int) {
        disposables.add(
            libraryRepository.addToDefaultLibrary(bookId)
                .subscribeOn(Schedulers.io())
                .doOnError {
                    // 错误码为 -3 时发出通知
                    if (ErrorParser.parse(it).code == -3) {
                        libraryAddedSubject.onNext(true)
                    }
                }
                .subscribe({}, {})
        )
    }

    class Factory(
        val books: List<Book>
    ) : ViewModelProvider.Factory {

        /**
         * Any modelClass that RecommendDialogViewModel cannot be assigned to is rejected with a
         * ClassCastException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(RecommendDialogViewModel::class.java)) {
                throw ClassCastException("not ActionTypeSixViewModel class")
            }
            val repository = RepositoryProvider.provideBookRepository()
            @Suppress("UNCHECKED_CAST")
            return RecommendDialogViewModel(books, repository) as T
        }
    }
}
