package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.FunctionAdapter
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.mine.MineConsumerAdapter
import app.model.Message
import com.elritix.data.BenefitsDataRepository
import app.remote.BenefitsRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.subjects.PublishSubject
import pa.Resource

/**
 * The concrete data repository is kept only through its BenefitsRepository type.
 */
class RewardsViewModel(d1: BenefitsDataRepository) : ViewModel() {
  val repository: BenefitsRepository = d1
  val disposables = CompositeDisposable()
  val loadSubject: PublishSubject<IntArray> = PublishSubject.create()
  val benefitsSubject: PublishSubject<Resource<Message>> = PublishSubject.create()

  init {
    // each load request fetches the benefits, the result is handled until cleared
    val loadAdapter = FunctionAdapter(10, RewardsViewModelAddActionDisposable1(this))
    // Flat-map semantics: overlapping load requests all run to completion, and results arrive in
    // completion order rather than request order.
    val loadSingle = ObservableFlatMapSingle(loadSubject, loadAdapter)
    val resultAdapter = MineConsumerAdapter(10, RewardsViewModelAddActionDisposable2(this))
    disposables.b(io.reactivex.internal.operators.observable.e_2(loadSingle, resultAdapter, Functions.d, Functions.c).d())
  }

  // androidx.lifecycle.ViewModel
  public override fun onCleared() {
    disposables.e()
  }

  /**
   * This factory ignores modelClass and always builds a RewardsViewModel. Requesting any other
   * type fails later with ClassCastException.
   */
  class Factory : ViewModelProvider.Factory {
    // androidx.lifecycle.ViewModelProvider.Factory
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return RewardsViewModel(RepositoryProvider.provideBenefitsRepository()) as T
    }
  }
}
