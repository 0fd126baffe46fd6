/*
 * Holds the profile screen's state as RxJava subjects. Repository streams and user inputs are
 * subscribed once at construction, and their results are pushed into output subjects that the view
 * observes. Nickname and avatar inputs flow through flatMapCompletable into repository updates,
 * and their outcomes are reported on eventSubject or avatarUpdateSubject. The subscriptions made
 * in init and logOut share one CompositeDisposable, which onCleared clears. The nested factory
 * builds the view model from RepositoryProvider.
 */
package app.framework.common.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.io.File
import app.model.User as UserInfo
import app.model.UserVipOwner
import errors.ErrorParser

@Suppress("UNUSED_PARAMETER")
class ProfileViewModel(
    val userRepository: UserDataRepository,
    private val authRepository: AuthDataRepository
) : ViewModel() {
    val logoutSubject = io.reactivex.subjects.PublishSubject.create<Any>()
    /**
     * Carries no payload; the LoginWithUuid helper classes push plain objects into it.
     */
    val uuidLoginErrorSubject = io.reactivex.subjects.PublishSubject.create<Any>()

    /**
     * Gathers the subscriptions made in init and logOut so that onCleared can cut them all in one
     * call.
     */
    private val disposables = CompositeDisposable()

    /**
     * A BehaviorSubject, so a view that subscribes late still receives the most recent logged-in
     * user at once.
     */
    val userSubject = io.reactivex.subjects.BehaviorSubject.create<UserInfo>()
    val nickInputSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Returns the same subject as nickInputSubject, so pushing a string into either one starts a
     * nickname update.
     */
    val nickNameSubject get() = nickInputSubject
    /**
     * Carries nickname results and avatar failures; a successful avatar upload is reported on
     * avatarUpdateSubject instead.
     */
    val eventSubject: PublishSubject<PageState2> = PublishSubject.create()
    val historySubject = io.reactivex.subjects.PublishSubject.create<List<UserInfo>>()
    val actionSubject = io.reactivex.subjects.PublishSubject.create<UserVipOwner>()
    val avatarFileSubject = io.reactivex.subjects.PublishSubject.create<File>()
    val avatarUpdateSubject: PublishSubject<Any> = PublishSubject.create()

    override fun onCleared() {
        // clear disposes every tracked subscription but leaves the container usable.
        disposables.clear()
    }

    init {
        // Mirrors each logged-in user into userSubject. The empty error callback means an upstream
        // failure ends this stream without reaching RxJava's global error handler.
        disposables.add(
            userRepository.observeLoggedInUser()
                .doOnNext { userSubject.onNext(it) }
                .subscribe({}, {})
        )
        // Failures are reported through eventSubject and then swallowed so the input stream keeps running.
        disposables.add(
            nickInputSubject
                .flatMapCompletable {
                    // flatMapCompletable does not limit concurrency, so two quick nickname edits
                    // may run at once and report their results in either order.
                    userRepository.updateNick(it).doOnComplete {
                        eventSubject.onNext(
                            PageState2.Success
                        )
                    }
                        .doOnError {
                            // ErrorParser turns the throwable into a code and a description, which
                            // the view receives as a Failure state.
                            val result = ErrorParser.parse(it)
                            eventSubject.onNext(
                                PageState2.Failure(
                                    result.code,
                                    result.desc
                                )
                            )
                        }
                        .onErrorComplete()
                }
                .subscribe()
        )

        // Each emitted list of users is relayed to historySubject through onChapterObservable.
        disposables.add(
            userRepository.observeUsers()
                .doOnNext(::onChapterObservable)
                .subscribe()
        )

        // Each VIP detail emission is relayed to actionSubject through userInfoObservable.
        disposables.add(
            userRepository.getUserVipDetailInfo()
                .doOnNext(::userInfoObservable)
                .subscribe()
        )

        disposables.add(
            avatarFileSubject
                .flatMapCompletable {
                    // Each picked file starts an upload. Completion sends a placeholder on
                    // avatarUpdateSubject, and failure becomes a Failure on eventSubject.
                    // onErrorComplete keeps the avatar input stream alive for the next file.
                    userRepository.uploadAvatar(it)
                        .doOnComplete {
                            avatarUpdateSubject.onNext(Any())
                        }
                        .doOnError {
                            val result = ErrorParser.parse(it)
                            eventSubject.onNext(
                                PageState2.Failure(
                                    result.code,
                                    result.desc
                                )
                            )
                        }
                        .onErrorComplete()
                }
                .subscribe()
        )
    }

    private fun onChapterObservable(histories: List<UserInfo>) {
        historySubject.onNext(histories)
    }

    private fun userInfoObservable(userInfo: UserVipOwner) {
        actionSubject.onNext(userInfo)
    }

    // Both completion and failure signal that the logout has finished.
    fun logOut() {
        // observeOn moves both callbacks to the main thread, so observers of logoutSubject can
        // touch views directly.
        val disposable = authRepository.logout()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                logoutSubject.onNext(Any())
            }, {
                logoutSubject.onNext(Any())
            })
        // Because it is tracked, a logout still pending when the view model is cleared is disposed
        // with the rest.
        disposables.add(disposable)
    }

    class ProfileViewModelFactory :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a request for a supertype, such as ViewModel itself,
            // and still returns a ProfileViewModel.
            return if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
                ProfileViewModel(
                    RepositoryProvider.provideUserRepository(),
                    RepositoryProvider.provideAuthRepository()
                ) as T
            } else {
                // A request for any unrelated class fails at once rather than returning an object
                // of the wrong type.
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
