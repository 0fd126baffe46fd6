package app.framework.common.ui.profile.nickname

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.CallbackWrapper
import app.framework.common.ui.bookdetail.RxLambdaAdapter
import app.framework.common.ui.discover.ErrorConsumerWrapper
import app.framework.common.ui.message.MessageConsumer
import app.framework.common.ui.mine.IndexedErrorConsumer
import app.framework.common.ui.profile.PageState2
import app.model.UserInfo
import app.model.UserVipOwner
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import app.remote.AuthRepository
import app.remote.UserRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.f_2
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.a_2

/**
 * Every stream this view model listens to is subscribed once in init and held in disposables, so
 * all of them stop together in onCleared.
 */
class NickViewModel(
    userDataRepository: UserDataRepository,
    authDataRepository: AuthDataRepository
) : ViewModel() {
    val userRepository: UserRepository = userDataRepository
    val authRepository: AuthRepository = authDataRepository
    val refreshSubject: a_2<Any> = a_2()
    val retrySubject: a_2<Any> = a_2()
    val disposables = CompositeDisposable()
    val userSubject: a_2<UserInfo> = a_2()
    val nickSubject: PublishSubject<String> = PublishSubject()
    val historyUserSubject: PublishSubject<PageState2> = PublishSubject()
    val userListSubject: a_2<List<UserInfo>> = a_2()
    val avatarSubject: a_2<UserVipOwner> = a_2()
    val actionSubject: PublishSubject<Any> = PublishSubject()

    init {
        // Source of the avatar binding stream, kept only inside this view model
        val bindAvatarSubject = a_2<Any>()
        disposables.b(
            f_2(
                userDataRepository.r(),
                CallbackWrapper(29, NickViewModelRequestUserDisposableClosure(this)),
                Functions.d,
                Functions.c
            ).g()
        )
        // Each nickname pushed into nickSubject becomes a completable update; an error inside the
        // handler wrapper ends this subscription for later nicknames too.
        disposables.b(
            ObservableFlatMapCompletableCompletable(
                nickSubject,
                ErrorConsumerWrapper(8, NickViewModelObserverUpdateNickDisposableClosure(this))
            ).e()
        )
        disposables.b(
            f_2(
                userDataRepository.b(),
                MessageConsumer(7, NickViewModelObserverHistoryUserDisposableClosure(this)),
                Functions.d,
                Functions.c
            ).g()
        )
        disposables.b(
            f_2(
                userDataRepository.v(),
                IndexedErrorConsumer(3, NickViewModelRequestActionDisposableClosure(this)),
                Functions.d,
                Functions.c
            ).g()
        )
        disposables.b(
            ObservableFlatMapCompletableCompletable(
                bindAvatarSubject,
                RxLambdaAdapter(5, NickViewModelBindAvatarDisposableClosure(this))
            ).e()
        )
    }

    override fun onCleared() {
        // Disposes every subscription made in init; after this the subjects stay reachable but no
        // longer drive any repository work.
        disposables.e()
    }

    class Factory() : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(NickViewModel::class.java)) {
                // Any class that NickViewModel is assignable to is accepted here, so asking for
                // the base ViewModel type also gets a NickViewModel.
                NickViewModel(RepositoryProvider.z(), RepositoryProvider.c()) as T
            } else {
                // Any other view model type is rejected, so this factory only ever builds a
                // NickViewModel.
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
