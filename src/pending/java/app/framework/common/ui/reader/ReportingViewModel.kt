package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import app.framework.common.injection.RepositoryProvider
import app.model.ChapterFinish
import com.elritix.data.BookDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.subjects.PublishSubject
import pa.Resource
import rd.RxSchedulers

class ReportingViewModel : ViewModel() {
  val repository: BookDataRepository = RepositoryProvider.provideBookRepository()
  val reportSubject = io.reactivex.subjects.a_2<Resource<ChapterFinish>>()
  val disposables = CompositeDisposable()
  /**
   * As a PublishSubject it replays nothing. Only values pushed after the init chain subscribes
   * lead to a report.
   */
  val pageChanges: PublishSubject<Int> = PublishSubject.create()

  init {
    // page changes -> mapped -> reported through the repository -> handled, kept alive until cleared
    val mapperAdapter = KotlinFunctionAdapter(ReportingMapper1.INSTANCE)
    val mapped = io.reactivex.internal.operators.observable.h_2(pageChanges, mapperAdapter)
    val singleAdapter = ReaderFunctionAdapter(ReportingViewModelActionReportDisposable2(this), 3)
    // Flat-map semantics: a newer page change does not cancel a report still in flight, so reports
    // may finish out of order.
    val swtichMapSingle = ObservableFlatMapSingle(mapped, singleAdapter)
    val consumerAdapter = ReaderConsumerAdapter(3, ReportingViewModelActionReportDisposable3(this))
    disposables.b(io.reactivex.internal.operators.observable.e_2(swtichMapSingle, consumerAdapter, Functions.d, Functions.c).d())
  }

  // androidx.lifecycle.ViewModel
  public override fun onCleared() {
    disposables.e()
  }

  fun reportAction(i: Int, z: Boolean) {
    // i and z are passed unchanged to ReaderDayResetRunnable, with RxSchedulers.background as the
    // scheduler.
    io.reactivex.internal.operators.completable.d_2(ReaderDayResetRunnable(this, i, z)).g(RxSchedulers.background).e()
  }
}
