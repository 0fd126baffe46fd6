/*
 * Holds the me tab's state as Rx subjects that the screen subscribes to. The user is refreshed by
 * pushing a tick onto balanceActionSubject, which fetches user info and republishes it on
 * userInfoSubject. Banner, check-in and share requests each write to their own subject. Every
 * subscription goes into disposables, which onCleared clears.
 */
package app.framework.common.ui.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.ActOperationList
import app.model.MotionMenu
import app.model.ShareInfo
import app.model.User
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import resource.Resource

/**
 * The me tab's state, written from MineFragment's calls: the signed-in user (refreshed on each
 * balanceActionSubject tick and after a check-in), the banner operations, the share info and the
 * user-centre menus.
 */
class AccountCenterViewModel(
    val userRepository: UserDataRepository,
    private val systemRepository: SystemDataRepository,
    private val benefitsRepository: BenefitsDataRepository,
    private val profileRepository: ProfileDataRepository,
) : ViewModel() {
    val disposables = CompositeDisposable()
    /**
     * Behavior subjects replay their latest value to a late subscriber; the Publish subjects below
     * reach only current subscribers.
     */
    val userInfoSubject: BehaviorSubject<User> = BehaviorSubject.create()
    val actOperationSubject: BehaviorSubject<ActOperationList> = BehaviorSubject.create()
    val shareInfoSubject: PublishSubject<Resource<ShareInfo>> = PublishSubject.create()
    val userCenterMenuSubject: BehaviorSubject<List<MotionMenu>> = BehaviorSubject.create()
    val balanceActionSubject: PublishSubject<Int> = PublishSubject.create()
    var userInfoObserver: Disposable? = null

    /**
     * A user id of 0 or below counts as signed out.
     */
    val isLogined: Boolean
        get() = RepositoryProvider.getUserId() > 0

    init {
        // Ticks while signed out are dropped. switchMapSingle drops a fetch still running when a
        // newer tick arrives, so only the latest user is emitted. A failed fetch becomes
        // Single.never, so no error reaches this chain and it keeps listening for later ticks.
        disposables.add(balanceActionSubject.filter { isLogined }
            .switchMapSingle { userRepository.getUserInfo().onErrorResumeNext { io.reactivex.Single.never() } }
            .subscribe { userInfoSubject.onNext(it) })
    }

    /** The system warning, when there is one, is the tab's banner; none hides it. */
    fun requestSystemWarn() {
        // A warning with id > 0 becomes a one-item list with count 1; otherwise, or on failure, an
        // empty list with count 0 is sent, so the banner hides instead of keeping stale content.
        disposables.add(systemRepository.fetchSettings()
            .map { if (it.id > 0) ActOperationList(listOf(it), 1) else ActOperationList(emptyList(), 0) }
            .subscribe({ actOperationSubject.onNext(it) }, { actOperationSubject.onNext(ActOperationList(emptyList(), 0)) }))
    }

    /** Checks in, then hands the refreshed user on, whether or not the check-in was accepted. */
    fun doSignIn() {
        // ignoreElement plus onErrorComplete turn both success and failure of the check-in into
        // completion, so getUserInfo always runs; a user-info failure is swallowed by the empty
        // error handler.
        disposables.add(benefitsRepository.checkIn(null).ignoreElement().onErrorComplete()
            .andThen(userRepository.getUserInfo())
            .subscribe({ userInfoSubject.onNext(it) }, { }))
    }

    fun requestShareInfo() {
        // Loading goes out first, then success with the info or error carrying the throwable.
        shareInfoSubject.onNext(Resource.loading())
        disposables.add(profileRepository.getShareInfo(2, 0)
            .subscribe({ shareInfoSubject.onNext(Resource.success(it)) }, { shareInfoSubject.onNext(Resource.error(it)) }))
    }

    override fun onCleared() {
        // clear disposes every subscription, but the container stays usable.
        disposables.clear()
    }

    /**
     * modelClass is ignored and the cast is unchecked, so this factory is only valid for
     * AccountCenterViewModel.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AccountCenterViewModel(
                RepositoryProvider.provideUserRepository(),
                RepositoryProvider.provideSystemRepository(),
                RepositoryProvider.provideBenefitsRepository(),
                RepositoryProvider.provideProfileRepository()
            ) as T
    }
}
