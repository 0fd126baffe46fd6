/*
 * Holds ranking state for the fragment. Tab lists are fetched here and pushed through tabSubject,
 * while book pages gather in rankingList and are published on listSubject. Each fetch is added to
 * disposables, and onCleared clears them to end running subscriptions.
 */
package app.framework.common.ui.ranking

import io.reactivex.subjects.BehaviorSubject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.RankBook
import com.elritix.data.RankDataRepository
import com.elritix.domain.model.RankingTab
import errors.ErrorParser
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceStatus

class RankingViewModel(repository: RankDataRepository) : ViewModel() {

    val repository: RankDataRepository = repository

    var sectionId: Int? = null
    val rankingList = arrayListOf<RankBook>()
    var page = 1

    val disposables = CompositeDisposable()
    /**
     * BehaviorSubject replays the last tab Resource to a new subscriber; listSubject, a
     * PublishSubject, sends only items emitted after subscribing.
     */
    val tabSubject = BehaviorSubject.create<Resource<List<RankingTab>>>()
    val listSubject = PublishSubject.create<Resource<List<RankBook>>>()

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * A non-blank section that isn't a whole number makes toInt throw NumberFormatException before
     * anything is emitted.
     */
    fun requestRankingTabList(section: String) {
        // A blank section falls back to the one stored in the cache.
        sectionId = if (section.isNotBlank()) section.toInt() else RepositoryProvider.store.cache.getSection()
        tabSubject.onNext(Resource(ResourceStatus.Loading, null))
        disposables.add(
            repository.listRankingTabWithCache(sectionId)
                .map {
                    // A null or empty list becomes Empty rather than a Success with no data.
                    it.list.let { list ->
                        if (list.isNullOrEmpty()) Resource<List<RankingTab>>(ResourceStatus.Empty, null)
                        else Resource(ResourceStatus.Success, list)
                    }
                }
                .onErrorReturn {
                    // onErrorReturn turns a failure into one Error Resource carrying the parsed
                    // code and desc, so tabSubject receives it instead of the stream failing.
                    Resource(ResourceStatus.Error(ErrorParser.parse(it).code, ErrorParser.parse(it).desc), null)
                }
                .doOnNext { tabSubject.onNext(it) }
                .subscribe()
        )
    }

    class Factory : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(RankingViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return (RankingViewModel(
                    RankDataRepository(RepositoryProvider.store)
                ) as T)
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
