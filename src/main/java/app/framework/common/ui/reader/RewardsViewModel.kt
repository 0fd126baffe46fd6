package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.FunctionAdapter
import app.framework.common.injection.RepositoryProvider
import app.model.Message
import com.elritix.data.BenefitsDataRepository
import repository.BenefitsRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import resource.Resource

/**
 * The concrete data repository is kept only through its BenefitsRepository type.
 */
class RewardsViewModel(d1: BenefitsDataRepository) : ViewModel() {
  val repository: BenefitsRepository = d1
  val disposables = CompositeDisposable()
  val loadSubject: PublishSubject<IntArray> = PublishSubject.create()
  val benefitsSubject: PublishSubject<Resource<Message>> = PublishSubject.create()
  /** Where the load results go, under the name the result handler uses. */
  val adsStore get() = benefitsSubject
  val rewardsResult get() = benefitsSubject
  /** Finished task ids to claim, as the genre list's click dispatcher sends them. */
  val finishIdsSubject get() = loadSubject

  init {
    // each load request fetches the benefits, the result is handled until cleared
    val loadAdapter = RewardsViewModelAddActionDisposableClosure(this)
    // Flat-map semantics: overlapping load requests all run to completion, and results arrive in
    // completion order rather than request order.
    val loadSingle = loadSubject.flatMapSingle(loadAdapter)
    val resultAdapter = RewardsViewModelAddActionDisposableClosure2(this)
    disposables.add(loadSingle.doOnNext(resultAdapter).subscribe())
  }

  // androidx.lifecycle.ViewModel
  public override fun onCleared() {
    disposables.dispose()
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
