/*
 * Holds the reactive state for the nickname screen and connects repository streams to handler
 * closures when it is constructed. The init block subscribes to the logged-in user, the stored
 * user list and the VIP detail info, and maps each string pushed into nickSubject to a Completable
 * through one flatMapCompletable chain. Every subscription goes into a single CompositeDisposable,
 * which onCleared disposes, so the work stops when the ViewModel is cleared. The nested Factory
 * builds instances from the repositories supplied by RepositoryProvider.
 */
package app.framework.common.ui.profile.nickname

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.profile.PageState2
import app.model.User as UserInfo
import app.model.UserVipOwner
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import app.remote.UserService as AuthRepository
import com.elritix.data.UserDataRepository as UserRepository
import java.io.File
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject

class NickViewModel(
    userDataRepository: UserDataRepository,
    authDataRepository: AuthDataRepository
) : ViewModel() {
    /**
     * The constructor repositories are re-exposed under the aliased types, so the same objects are
     * reachable as UserRepository and AuthRepository.
     */
    val userRepository: UserRepository = userDataRepository
    val authRepository: AuthRepository = authDataRepository
    val refreshSubject: BehaviorSubject<Any> = BehaviorSubject.create()
    val retrySubject: BehaviorSubject<Any> = BehaviorSubject.create()
    val disposables = CompositeDisposable()
    val userSubject: BehaviorSubject<UserInfo> = BehaviorSubject.create()
    val nickSubject: PublishSubject<String> = PublishSubject.create()
    val historyUserSubject: PublishSubject<PageState2> = PublishSubject.create()
    val userListSubject: BehaviorSubject<List<UserInfo>> = BehaviorSubject.create()
    val avatarSubject: BehaviorSubject<UserVipOwner> = BehaviorSubject.create()
    val actionSubject: PublishSubject<Any> = PublishSubject.create()

    init {
        // Source of the avatar binding stream, kept only inside this view model
        val bindAvatarSubject = BehaviorSubject.create<File>()
        // Each emission is passed to a closure that is built fresh with this instance. The empty
        // error consumer stops an upstream error from reaching RxJava's global error handler.
        disposables.add(
            userDataRepository.observeLoggedInUser().subscribe({ NickViewModelRequestUserDisposableClosure(this)(it) }, {})
        )
        // flatMapCompletable subscribes to each inner Completable as soon as its string arrives,
        // so several can run at once and their order is not kept.
        disposables.add(
            nickSubject.flatMapCompletable { NickViewModelObserverUpdateNickDisposableClosure(this)(it) }.subscribe()
        )
        disposables.add(
            userDataRepository.observeUsers().subscribe({ NickViewModelObserverHistoryUserDisposableClosure(this)(it) }, {})
        )
        disposables.add(
            userDataRepository.getUserVipDetailInfo().subscribe({ NickViewModelRequestActionDisposableClosure(this)(it) }, {})
        )
        disposables.add(
            bindAvatarSubject.flatMapCompletable { NickViewModelBindAvatarDisposableClosure(this)(it) }.subscribe()
        )
    }

    /**
     * Disposing here ends all five init subscriptions together. Nothing can be added afterwards,
     * because a disposed CompositeDisposable disposes anything added to it.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    class Factory() : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only NickViewModel or a supertype passes this check. Asking for
            // NickViewModel::class.java returns a new instance, and any other class throws.
            return if (modelClass.isAssignableFrom(NickViewModel::class.java)) {
                NickViewModel(RepositoryProvider.provideUserRepository(), RepositoryProvider.provideAuthRepository()) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
