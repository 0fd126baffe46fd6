package app.framework.common.ui.subscribe.chaptersub

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.CostDetail
import com.elritix.data.AccountRecordSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceStatus

/**
 * The unlock records of one book (single chapters and batches, v1/user.cost_detail), paged by
 * offset: the first page on creation, then loadPage(rows already shown). Each request publishes
 * Loading2, then the page (an empty page ends paging) or the error.
 */
class ChapterSubscribeViewModel(private val bookId: Int, private val source: AccountRecordSource) : ViewModel() {
    val disposables = CompositeDisposable()
    val subject: PublishSubject<Resource<List<CostDetail>>> = PublishSubject.create()

    init {
        loadPage(0)
    }

    fun loadPage(offset: Int) {
        subject.onNext(Resource(ResourceStatus.Loading2, null))
        disposables.add(
            source.listCostBookDetail(bookId, offset)
                .subscribeOn(Schedulers.io())
                .map {
                    @Suppress("UNCHECKED_CAST")
                    Resource(ResourceStatus.Success, it as List<CostDetail>)
                }
                .onErrorReturn { Resource(ResourceStatus.Error(it), null) }
                .subscribe { result -> subject.onNext(result) }
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ChapterSubscribeViewModel(bookId, RepositoryProvider.provideAccountRecordSource()) as T
        }
    }
}
