/*
 * Requests a book's reward list as soon as the view model is built and pushes the outcome to
 * topFansSubject as a Resource in Empty, Success or Error state. Being a PublishSubject, it
 * reaches only observers already subscribed when the result arrives.
 */
package app.framework.common.ui.bookdetail.topfans

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import app.model.BookReward

import com.elritix.data.BookDataRepository


import io.reactivex.disposables.CompositeDisposable

import resource.Resource
import resource.ResourceStatus
import errors.ErrorParser

class TopFansViewModel(
    val bookId: Int,
    repository: BookDataRepository
) : ViewModel() {
    val repository: BookDataRepository = repository

    val disposables = CompositeDisposable()

    val topFansSubject =
        io.reactivex.subjects.PublishSubject.create<Resource<List<BookReward>>>()

    init {
        requestBookRewardList()
    }

    /**
     * Clearing disposes a request still in flight, so nothing is emitted after the view model is
     * gone.
     */
    override fun onCleared() {
        disposables.clear()
    }

    fun requestBookRewardList() {
        // Results are pushed from the side-effect operators, and the empty error callback in
        // subscribe keeps a failure from reaching RxJava's global error handler.
        val bookReward = repository.getBookInfo(bookId)
            .doOnSuccess {
                // An empty list is reported as Empty with null data rather than as Success.
                if (it.list.isEmpty()) {
                    topFansSubject.onNext(Resource(ResourceStatus.Empty, null))
                } else {
                    topFansSubject.onNext(Resource(ResourceStatus.Success, it.list))
                }
            }
            .doOnError {
                topFansSubject.onNext(
                    Resource(ResourceStatus.Error(ErrorParser.parse(it).code, ErrorParser.parse(it).desc), null)
                )
            }
            .subscribe({}, {})
        disposables.add(bookReward)
    }

    class ViewModelFactory(val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class throws; the repository comes from RepositoryProvider.
            if (modelClass.isAssignableFrom(TopFansViewModel::class.java)) {
                val repository = RepositoryProvider.provideBookRepository()
                return TopFansViewModel(bookId, repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
