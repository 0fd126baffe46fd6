/*
 * Exposes account-binding state to the UI through Rx subjects backed by UserDataRepository.
 * Construction loads the bound accounts and the user info once and pushes them into
 * bindAccountsSubject and userInfoSubject. doBindAccount and unbindPlatform run a repository call,
 * then refreshBindAccounts reloads the list and routes the result either to bindResultSubject or
 * into the bindAccounts cache plus a success on unbindResultSubject. All subscriptions share one
 * CompositeDisposable, which onCleared disposes.
 */
package app.framework.common.ui.settings.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.UserDataRepository
import errors.ErrorParser
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.model.BindAccount
import app.model.BindAccount2
import app.model.User as UserInfo
import resource.Resource
import resource.ResourceStatus

class AccountSettingViewModel(private val repository: UserDataRepository) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Per bind attempt this emits Loading, then either an Error or the reloaded list; as a
     * PublishSubject, it loses emissions made before an observer subscribes.
     */
    val bindResultSubject = PublishSubject.create<Resource<List<BindAccount>>>()
    val unbindResultSubject = PublishSubject.create<Resource<String>>()
    val bindAccountsSubject = PublishSubject.create<List<BindAccount>>()
    /**
     * A BehaviorSubject, so an observer that subscribes after the load still receives the latest
     * user info.
     */
    val userInfoSubject = io.reactivex.subjects.BehaviorSubject.create<UserInfo>()
    /**
     * After each unbind this holds the reloaded list, or null if that reload failed.
     */
    var bindAccounts: List<BindAccount>? = emptyList()

    init {
        // The empty error handler drops load failures, so bindAccountsSubject simply never emits.
        val bindAccountsDisposable = repository.getBindAccounts().subscribe({ response: BindAccount2 ->
            bindAccountsSubject.onNext(response.accounts)
        }, {})
        disposables.add(bindAccountsDisposable)

        disposables.add(
                repository.getUserInfo().subscribe({ userInfo: UserInfo ->
                    userInfoSubject.onNext(userInfo)
                }, {})
        )
    }

    override fun onCleared() {
        // Cancels pending requests, so no subject emits once the ViewModel is cleared.
        disposables.dispose()
    }

    fun doBindAccount(platform: String, token: String) {
        // Loading is emitted before the request starts, so the UI can show progress at once.
        bindResultSubject.onNext(Resource(ResourceStatus.Loading, null))
        val completable = repository.bindAccount(token, platform)
        // A bind failure emits an Error with the parsed code and description and skips the reload.
        val bindAccount = { e: Throwable ->
            val code = ErrorParser.parse(e).code
            val desc = ErrorParser.parse(e).desc
            bindResultSubject.onNext(Resource(ResourceStatus.Error(code, desc), null))
        }
        // When the bind completes, the list is reloaded and sent as the bind result.
        disposables.add(completable.subscribe({ refreshBindAccounts(true) }, bindAccount))
    }

    // With bind set the result goes to the bind subject; otherwise the list is cached and the unbind succeeds.
    fun refreshBindAccounts(bind: Boolean) {
        val mapped = repository.getBindAccounts().map { response: BindAccount2 ->
            Resource(ResourceStatus.Success, response.accounts)
        }
        // A failed reload becomes an Error resource, so the subscriber below handles success and
        // failure in one path.
        val withFallback = mapped.onErrorReturn {
            Resource(ResourceStatus.Error(ErrorParser.parse(it).code, ErrorParser.parse(it).desc), null)
        }
        disposables.add(
                withFallback.subscribe { resource: Resource<List<BindAccount>> ->
                    when (bind) {
                        true -> bindResultSubject.onNext(resource)
                        false -> {
                            // On an Error resource the data is null; the unbind is still reported
                            // as Success with an empty string.
                            bindAccounts = resource.data
                            unbindResultSubject.onNext(Resource(ResourceStatus.Success, ""))
                        }
                    }
                })
    }

    /** Unlinks the platform, then reloads the list; unbindResultSubject reports the outcome. */
    fun unbindPlatform(platform: String) {
        disposables.add(repository.unbindAccount(platform).subscribe({ refreshBindAccounts(false) }, {
            unbindResultSubject.onNext(Resource(ResourceStatus.Error(ErrorParser.parse(it).code, ErrorParser.parse(it).desc), null))
        }))
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(AccountSettingViewModel::class.java)) {
                // The factory always supplies the repository from RepositoryProvider; any other
                // ViewModel class throws.
                return AccountSettingViewModel(RepositoryProvider.provideUserRepository()) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
