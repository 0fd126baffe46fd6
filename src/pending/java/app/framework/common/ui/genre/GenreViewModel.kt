package app.framework.common.ui.genre

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.NewGenreList
import app.remote.OrderService
import com.elritix.data.OrderDataRepository
import resource.Resource
import resource.ResourceStatus

/**
 * Requests the genre list once, when the model is constructed, and publishes the outcome through
 * resultSubject.
 */
class GenreViewModel(repository: OrderDataRepository) : ViewModel() {

    private val repository: OrderService = repository

    val resultSubject: io.reactivex.subjects.a_2<Resource<NewGenreList>> = io.reactivex.subjects.a_2()
    private val disposables = io.reactivex.disposables.a_2()

    init {
        requestGenreList()
    }

    override fun onCleared() {
        disposables.e()
    }

    private fun requestGenreList() {
        val subscribe = repository.getOrderList(null).map {
            Resource(ResourceStatus.Success, it)
        }.onErrorReturn {
            Resource(ResourceStatus.Error(it.errorCode(), it.describeThrowable()), null)
        }.doOnNext {
            resultSubject.onNext(it)
        }.subscribe()
        disposables.b(subscribe)
    }

    @Suppress("UNCHECKED_CAST")
    internal class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any requested class that GenreViewModel can be assigned to gets a GenreViewModel;
            // every other class is rejected.
            if (modelClass.isAssignableFrom(GenreViewModel::class.java)) {
                return GenreViewModel(RepositoryProvider.q()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
