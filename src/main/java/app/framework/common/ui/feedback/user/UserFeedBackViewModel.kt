/*
 * Loads the user's feedback list from the repository, one offset at a time, and pushes each
 * outcome as a Resource onto a publish subject that observers subscribe to. Construction requests
 * offset 0 at once, and later pages go through loadFeedList, which forwards to
 * requestFeedListList. Each request's subscription joins one composite that onCleared disposes,
 * which stops any request still in flight from emitting.
 */
package app.framework.common.ui.feedback.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import errors.ErrorParser
import app.model.UserFeed
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import resource.Resource
import resource.ResourceStatus

class UserFeedBackViewModel(
    private val repository: UserDataRepository,
) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * PublishSubject keeps no last value, so an observer that subscribes after the init request
     * has finished does not receive that first result.
     */
    val feedSubject =
        io.reactivex.subjects.PublishSubject.create<Resource<List<UserFeed>>>()

    init {
        requestFeedListList(0)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun loadFeedList(offset: Int) = requestFeedListList(offset)

    fun requestFeedListList(
        offset: Int,
    ) {
        val list =
            repository.getMyFeedbackList(offset)
                .map<Resource<List<UserFeed>>> {
                    // An empty page becomes Empty with null data rather than Success with an empty
                    // list, so observers can tell the two apart.
                    if (it.isEmpty()) {
                        Resource(ResourceStatus.Empty, null)
                    } else {
                        Resource(
                            ResourceStatus.Success,
                            it,
                        )
                    }
                }
                .onErrorReturn { Resource(ResourceStatus.Error(ErrorParser.parse(it).code, ErrorParser.parse(it).desc), null) }
                .doOnSuccess {
                    feedSubject.onNext(it)
                }
                .subscribe()
        disposables.add(list)
    }

    class Factory : ViewModelProvider.Factory {
        /**
         * Builds only this view model, wiring in the repository from RepositoryProvider; any other
         * requested class throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(
                    UserFeedBackViewModel::class.java,
                )
            ) {
                return UserFeedBackViewModel(
                    RepositoryProvider.provideUserRepository(),
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
