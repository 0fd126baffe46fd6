/*
 * A view model that streams the user's reading history and signals when deletions finish. On
 * creation it subscribes to the book stream, pushes each filtered list into history, and keeps the
 * subscription in disposables until it is cleared. RefreshAction later emits on deleteResult.
 */
package app.framework.common.ui.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.BookAndExtension
import com.elritix.data.BookDataRepository
import app.remote.BookService
import io.reactivex.subjects.PublishSubject

class HistoryViewModel(repository: BookDataRepository) : ViewModel() {
    /**
     * The repository is exposed as BookService, so callers only see that interface.
     */
    val repository: BookService = repository
    val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * A BehaviorSubject replays the latest list to late subscribers, such as a screen that
     * subscribes after creation.
     */
    val history = io.reactivex.subjects.BehaviorSubject.create<List<BookAndExtension>>()

    init {
        requestHistory()
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestHistory() {
        val disposable = repository.getBookStream()
            .doOnNext { books ->
                // keep only the records of the current user
                history.onNext(
                    books.filter {
                        // The filter checks the current user id again on every emission.
                        it.extension.userId == RepositoryProvider.getUserId()
                    }
                )
            }
            .subscribe({ }, { })
        disposables.add(disposable)
    }

    class Factory() : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only HistoryViewModel or its supertypes can be created here; any other class throws.
            return if (modelClass.isAssignableFrom(HistoryViewModel::class.java)) {
                HistoryViewModel(RepositoryProvider.provideBookRepository()) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

    val deleteResult = PublishSubject.create<Boolean>()
}
