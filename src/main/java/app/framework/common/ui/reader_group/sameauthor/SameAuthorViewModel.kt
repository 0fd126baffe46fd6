/*
 * Loads the same-author books for one book id from SearchDataRepository and publishes each outcome
 * on books as a Resource. A non-empty list becomes Success, an empty list becomes Loading, and a
 * failed request becomes an error Resource. The first load starts on construction; later calls
 * start further requests, and all their subscriptions are disposed in onCleared.
 */
package app.framework.common.ui.reader_group.sameauthor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.search.SearchDataRepository
import app.search.entity.SearchBook
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceStatus

class SameAuthorViewModel(
    private val repository: SearchDataRepository,
    private val bookId: Int,
    private val isGetCurrentBook: Int
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * A PublishSubject keeps no last value, so subscribers see only the emissions made after they
     * subscribe.
     */
    val books = PublishSubject.create<Resource<List<SearchBook>>>()

    override fun onCleared() {
        disposables.dispose()
    }

    fun getOtherBooks() {
        val disposable = (
            repository.getSameAuthorBooks(bookId, isGetCurrentBook)
                .map<Resource<List<SearchBook>>> {
                    if (it.isEmpty()) {
                        Resource(ResourceStatus.Loading, null)
                    } else {
                        Resource(ResourceStatus.Success, it)
                    }
                }
                .onErrorReturn { Resource.error(it) }
        ).subscribe { it ->
            books.onNext(it)
        }
        disposables.add(disposable)
    }

    class Factory(private val bookId: Int, private val isGetCurrentBook: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SameAuthorViewModel::class.java)) {
                return SameAuthorViewModel(RepositoryProvider.provideSearchRepository(), bookId, isGetCurrentBook) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * Placed last because Kotlin runs initializers in declaration order; any earlier, disposables
     * and books would still be null when getOtherBooks runs.
     */
    init {
        getOtherBooks()
    }
}
