package app.framework.common.ui.subscribe.batchsubscribeLog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.BatchSubscribeDetail
import com.elritix.data.AccountRecordSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceStatus

/**
 * The chapters one batch purchase of a book unlocked, paged by offset: the first page on creation,
 * refresh and reload, the next one (after the rows loaded so far) on loadMore. Each request
 * (loadPage(offset) from a list's own count) publishes Loading2, then the page (an empty page ends paging) or the error.
 */
class BatchSubscribeLogViewModel(
    private val bookId: Int,
    private val batchId: Int,
    private val source: AccountRecordSource
) : ViewModel() {
    private val disposables = CompositeDisposable()
    private var offset = 0
    val subject: PublishSubject<Resource<List<BatchSubscribeDetail>>> = PublishSubject.create()

    init {
        refresh()
    }

    fun refresh() = loadPage(0)

    fun reload() = refresh()

    fun loadMore() = loadPage(offset)

    /** Loads the rows after the first [from] ones. */
    fun loadPage(from: Int) {
        subject.onNext(Resource(ResourceStatus.Loading2, null))
        disposables.add(
            source.listBatchSubscribeDetail(bookId, batchId, from)
                .subscribeOn(Schedulers.io())
                .map {
                    @Suppress("UNCHECKED_CAST")
                    val page = it as List<BatchSubscribeDetail>
                    offset = from + page.size
                    Resource(ResourceStatus.Success, page)
                }
                .onErrorReturn { Resource(ResourceStatus.Error(it), null) }
                .subscribe { result -> subject.onNext(result) }
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class BatchSubscribeLogViewModelFactory(private val bookId: Int, private val batchId: Int) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return BatchSubscribeLogViewModel(bookId, batchId, RepositoryProvider.provideAccountRecordSource()) as T
        }
    }
}
