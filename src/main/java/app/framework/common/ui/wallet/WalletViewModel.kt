/*
 * Exposes the logged-in user, a list of users and a balance-refresh trigger to the UI as Rx
 * subjects. They are fed by subscriptions started in init and held in one CompositeDisposable.
 * Repository streams push into userInfo and history, the UI pushes into balanceAction, and
 * onCleared ends all three subscriptions.
 */
package app.framework.common.ui.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.UserDataRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import app.model.User as UserInfo

import java.util.concurrent.TimeUnit

class WalletViewModel(
    userDataRepository: UserDataRepository
) : ViewModel() {
    private val repository = userDataRepository
    private val disposables = CompositeDisposable()

    /**
     * Replays its latest user to new subscribers, and its hasValue also gates balanceAction below.
     */
    val userInfo = BehaviorSubject.create<UserInfo>()
    val balanceAction = PublishSubject.create<Int>()
    val history = BehaviorSubject.create<List<UserInfo>>()

    class Factory() : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only WalletViewModel or one of its supertypes is served; any other class throws.
            if (modelClass.isAssignableFrom(WalletViewModel::class.java)) {
                return WalletViewModel(
                    userDataRepository = RepositoryProvider.provideUserRepository()
                ) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }

    init {
        disposables.add(repository.observeLoggedInUser().doOnNext { userInfo.onNext(it) }.subscribe({}, {}))
        // Refresh requests are dropped until a user has arrived, then thinned to the first per 300
        // ms window: taps at 0, 100 and 350 ms run the refresh twice, at 0 and 350.
        disposables.add(
            balanceAction
                .filter { userInfo.hasValue() }
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .flatMapCompletable { io.reactivex.Completable.fromAction(repository.store::refreshBalance) }
                .subscribe()
        )
        disposables.add(repository.observeUsers().doOnNext { history.onNext(it) }.subscribe())

    }


    override fun onCleared() {
        // Disposing here stops the repository streams from feeding the subjects of a finished
        // ViewModel.
        disposables.clear()
    }


}
