/*
 * Requests the genre list when the ViewModel is created and publishes it through a
 * BehaviorSubject, so late subscribers still get the latest result. A failure becomes an Error
 * resource instead of ending the stream.
 */
package app.framework.common.ui.genre

import errors.ErrorParser
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.NewGenreList
import com.elritix.data.RecommendRepository
import resource.Resource
import resource.ResourceStatus

class GenreViewModel(repository: RecommendRepository) : ViewModel() {

    private val repository: RecommendRepository = repository

    /**
     * Emits Success with the data, or Error with a parsed code and description and null data. Each
     * further request emits again.
     */
    val genreList: BehaviorSubject<Resource<NewGenreList>> = BehaviorSubject.create()
    private val disposables = CompositeDisposable()

    init {
        requestGenreList()
    }

    override fun onCleared() {
        // Disposing here stops any request still running when the ViewModel is destroyed.
        disposables.clear()
    }

    fun requestGenreList() {
        val subscribe = repository.getNewGenre(null).map {
            Resource(ResourceStatus.Success, it)
        }.onErrorReturn {
            Resource(ResourceStatus.Error(ErrorParser.parse(it).code, ErrorParser.parse(it).desc), null)
        }.doOnNext {
            genreList.onNext(it)
        }.subscribe()
        disposables.add(subscribe)
    }

    @Suppress("UNCHECKED_CAST")
    internal class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(GenreViewModel::class.java)) {
                // The factory supplies the repository, and any other requested class throws
                // IllegalArgumentException.
                return GenreViewModel(RepositoryProvider.provideRecommendRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
