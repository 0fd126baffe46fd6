/*
 * Ad state for a fixed list of pages. On creation it subscribes to the repository's config stream,
 * splits each emitted list into single configs and republishes on adConfigSubject only those whose
 * page is listed. rewardSubject carries reward results pushed by listeners. All subscriptions
 * share one CompositeDisposable, which is disposed when the ViewModel is cleared. The Factory
 * supplies the repository from AdmobManager.
 */
package group.deny.ad.admob

import app.model.AdConfig
import admodel.AdReward
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import group.deny.ad.core.AdsRepository
import group.deny.ad.manager.AdmobManager
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.launch

class AdsDelegateViewModel(
    private val pages: List<String>,
    val repository: AdsRepository,
) : ViewModel() {

    val adConfigSubject = PublishSubject.create<AdConfig>()

    val rewardSubject = PublishSubject.create<AdReward>()

    /**
     * Created on first add; onCleared reads value too, so it is created there if nothing was added
     * yet.
     */
    val disposables = lazy {
        CompositeDisposable()
    }

    init {
        repository.getAllConfigFlow()
            .flatMap { Flowable.fromIterable(it) }
            .filter { pages.contains(it.page) }
            .doOnNext { adconfig ->
                adConfigSubject.onNext(adconfig)
            }
            .subscribe()
            .apply { disposables.value.add(this) }
    }
    override fun onCleared() {
        disposables.value.dispose()
    }

    fun decrementAdConfigShowNum(page: String) {
        // Launched in viewModelScope, so a pending record is cancelled once the ViewModel is
        // cleared.
        viewModelScope.launch(block = AdsDelegateViewModelDecrementAdConfigShowNumClosure(this, page))
    }

    internal class Factory(private val pages: ArrayList<String>) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class that AdsDelegateViewModel can be assigned to is accepted; any other class
            // throws.
            if (modelClass.isAssignableFrom(AdsDelegateViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return AdsDelegateViewModel(pages, AdmobManager.adsRepository) as T
            }
            throw ClassCastException("not BaseFragmentViewModel class")
        }
    }
}
