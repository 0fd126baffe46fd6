/*
 * Loads pages of BookReward for one book from the repository and passes them to the view through
 * two subjects. Page state goes to pageStateSubject, and non-empty lists go to rewardListSubject.
 * Page 0 is requested as soon as the model is built. Each call adds its subscription to one
 * CompositeDisposable, which is disposed when the model is cleared.
 */
package app.framework.common.ui.gift.giftwall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.log.PageState
import com.elritix.data.BookDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.BookReward

class GiftWallViewModel(private val bookId: Int, private val repository: BookDataRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    /** Keeps the last page's state, so a fragment made again (a rotation) sees that a load has answered. */
    val pageStateSubject = BehaviorSubject.create<PageState>()
    /**
     * A PublishSubject keeps no last value, so only observers already subscribed when a page
     * arrives receive it.
     */
    val rewardListSubject = PublishSubject.create<List<BookReward>>()

    init {
        loadRewardList(0)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun loadRewardList(page: Int) {
        disposables.add(
            repository.getBookChapterCount(bookId, page)
                .filter {
                    if (it.isEmpty())
                        pageStateSubject.onNext(PageState.EMPTY)
                    else pageStateSubject.onNext(PageState.COMPLETE)
                    it.isNotEmpty()
                }
                .subscribe({
                    rewardListSubject.onNext(it)
                }, {
                    pageStateSubject.onNext(PageState.ERROR)
                }))
    }

    class Factory(private val bookId: Int) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(GiftWallViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return GiftWallViewModel(
                    bookId, RepositoryProvider.provideBookRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
