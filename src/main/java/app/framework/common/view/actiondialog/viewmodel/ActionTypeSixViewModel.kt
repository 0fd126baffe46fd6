/*
 * Backs an action dialog for one item. When it is created, it sends the ids of the item's books to
 * the book repository, or skips that call if there are none, and ignores the result. At the same
 * time it loads the bookshelf and pushes the shelf's book ids into bookIdsSubject. addToLibrary
 * adds a book to the default library and fires insufficientSubject on one specific error code.
 * Every subscription goes into one CompositeDisposable, which onCleared clears, and
 * ViewModelFactory builds the model with the provider's book repository.
 */
package app.framework.common.view.actiondialog.viewmodel

import jc.ActionDialogItem
import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.Book
import com.elritix.common.exception.ResolvedErrorException

@SuppressLint("CheckResult")
class ActionTypeSixViewModel(
    private val repository: BookDataRepository,
    val detail: ActionDialogItem
) : ViewModel() {
    /**
     * Holds every subscription started here so onCleared can stop them all at once.
     */
    private val disposables = CompositeDisposable()

    private val bookshelfRepository = RepositoryProvider.provideBookShelfRepository()

    /**
     * A BehaviorSubject replays the latest shelf id list, so an observer that subscribes after the
     * load still gets it.
     */
    val bookIdsSubject = BehaviorSubject.create<List<Int>>()
    /**
     * A PublishSubject replays nothing; only observers subscribed when the error happens receive
     * true.
     */
    val insufficientSubject = PublishSubject.create<Boolean>()

    init {
        // Save books
        disposables.add(
            Single.create<List<Book>> { emitter ->
                emitter.onSuccess(detail.books)
            }.filter {
                // An empty list completes the Maybe with no value, so getBookIds is never called
                // for it.
                it.isNotEmpty()
            }.map { books ->
                books.map { it.id }
            }.flatMapSingle {
                // The ids go in as an IntArray with the flag true; the success value is dropped by
                // the empty subscribe callback.
                repository.getBookIds(it.toIntArray(), true)
            }.subscribe({}, Throwable::printStackTrace)
        )

        // Request bookshelf
        disposables.add(
            bookshelfRepository.getBookShelf().subscribe({
                // Each shelf entry is mapped to its bookShelf and then to that bookId, keeping the
                // shelf's order.
                bookIdsSubject.onNext(it.map { it.bookShelf }.map { it.bookId })
            }, Throwable::printStackTrace)
        )
    }


    override fun onCleared() {
        // Disposes the init and addToLibrary subscriptions, so no callback reaches the subjects
        // after the ViewModel is gone.
        disposables.clear()
    }

    fun addToLibrary(id: Int) {
        disposables.add(
            bookshelfRepository.addToDefaultLibrary(id)
                .subscribeOn(Schedulers.io()).doOnError {
                    // doOnError runs before the error reaches printStackTrace, so both happen.
                    // Only a ResolvedErrorException with code -3 emits true; any other error is
                    // only logged.
                    if (it is ResolvedErrorException && it.code == -3) {
                        insufficientSubject.onNext(true)
                    }
                }.subscribe({}, Throwable::printStackTrace)
        )
    }

    class ViewModelFactory(private val detail: ActionDialogItem) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom passes for this class and its supertypes; any other requested class
            // throws ClassCastException.
            if (modelClass.isAssignableFrom(ActionTypeSixViewModel::class.java)) {
                return ActionTypeSixViewModel(
                    RepositoryProvider.provideBookRepository(), this.detail
                ) as T
            } else {
                throw ClassCastException("not ActionTypeSixViewModel class")
            }
        }
    }

}
