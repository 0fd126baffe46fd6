package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import app.framework.common.injection.RepositoryProvider
import app.model.ChapterFinish
import com.elritix.data.BookDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
import resource.Resource
import io.reactivex.schedulers.Schedulers

class ReportingViewModel : ViewModel() {
  val repository: BookDataRepository = RepositoryProvider.provideBookRepository()
  val miscStore = PublishSubject.create<Resource<ChapterFinish>>()
  /** The readers observe the report results under these names. */
  val readReport get() = miscStore
  val reportResult get() = miscStore
  val disposables = CompositeDisposable()
  /**
   * As a PublishSubject it replays nothing. Only values pushed after the init chain subscribes
   * lead to a report.
   */
  val pageChanges: PublishSubject<Int> = PublishSubject.create()

  init {
    // page changes -> mapped -> reported through the repository -> handled, kept alive until cleared
    val mapped = pageChanges.filter(ReportingViewModelActionReportDisposableClosure)
    val singleAdapter = ReportingViewModelActionReportDisposableClosure2(this)
    // Flat-map semantics: a newer page change does not cancel a report still in flight, so reports
    // may finish out of order.
    val swtichMapSingle = mapped.flatMapSingle(singleAdapter)
    val consumerAdapter = ReportingViewModelActionReportDisposableClosure3(this)
    disposables.add(swtichMapSingle.doOnNext(consumerAdapter).subscribe())
  }

  // androidx.lifecycle.ViewModel
  public override fun onCleared() {
    disposables.dispose()
  }

  fun reportReadTime(i: Int, z: Boolean) {
    // i and z are passed unchanged to ReaderDayResetRunnable, with the io scheduler as the
    // scheduler.
    Completable.fromAction(ReaderDayResetRunnable(this, i, z)).subscribeOn(Schedulers.io()).subscribe()
  }
}
