package app.framework.common.ui.activitycenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BenefitsDataRepository
import repository.BenefitsRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.ActAllList
import resource.Resource

class ActivityCenterViewModel(repository: BenefitsDataRepository) : ViewModel() {
    val repository: BenefitsRepository = repository
    private val disposables = CompositeDisposable()
    private val actions = PublishSubject.create<String>()
    /**
     * BehaviorSubject replays the latest Resource, so a view that subscribes after a rotation
     * still gets the last result.
     */
    val results = BehaviorSubject.create<Resource<ActAllList>>()

    init {
        // The error is mapped inside flatMapSingle (an Error resource with the server's code and
        // text; an empty page is a Loading one), so the actions stream stays alive for later calls.
        val disposable = actions
            .flatMapSingle(AddActionDisposable1(this))
            .doOnNext(AddActionDisposable2(this))
            .subscribe()
        disposables.add(disposable)
        // This runs after the subscription, because PublishSubject drops values sent before anyone
        // subscribes. Moving it earlier would lose the first load.
        loadData("")
    }

    override fun onCleared() {
        // Disposing here ends the actions subscription, and later addAction calls then do nothing.
        disposables.dispose()
    }

    fun loadData(next: String) {
        actions.onNext(next)
    }

    class Factory : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The repository always comes from RepositoryProvider, so the cast to T only holds
            // when modelClass is ActivityCenterViewModel.
            return ActivityCenterViewModel(RepositoryProvider.provideBenefitsRepository()) as T
        }
    }
}
