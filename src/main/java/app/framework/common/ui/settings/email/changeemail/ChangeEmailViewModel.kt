/*
 * Holds the change-email screen's state and exposes repository results as subjects. The
 * constructor starts observing the logged-in user and sets the input state. Each request method
 * adds one subscription to disposables and sends any failure to errorSubject as a Message.
 */
package app.framework.common.ui.settings.email.changeemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.email.EmailState
import app.model.Message
import app.model.User as UserInfo
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import app.remote.UserService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import errors.ErrorParser

class ChangeEmailViewModel(
        userRepository: UserDataRepository,
        authRepository: AuthDataRepository) : ViewModel() {

    val userRepository: UserDataRepository = userRepository
    val authRepository: UserService = authRepository

    val disposables = CompositeDisposable()

    /**
     * BehaviorSubjects replay their latest value to a new subscriber, so a recreated view still
     * sees the last result; errorSubject is a PublishSubject, so errors reach only current
     * subscribers.
     */
    val userInfoSubject = BehaviorSubject.create<UserInfo>()
    val sendCodeSubject = BehaviorSubject.create<Message>()
    val errorSubject = PublishSubject.create<Message>()
    val verifyResultSubject = BehaviorSubject.create<Message>()
    val emailState = MutableLiveData<EmailState>()

    init {
        // An error ends this user stream, so later user changes are no longer published after a
        // failure.
        disposables.add(
                userRepository.observeLoggedInUser()
                        .doOnNext { info ->
                            userInfoSubject.onNext(info)
                        }.subscribe({}, { error ->
                            errorSubject.onNext(Message(ErrorParser.parse(error).code, ErrorParser.parse(error).desc))
                        }))
        // Every new model starts in the email input step.
        emailState.value = EmailState.INPUT_EMAIL
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    @Suppress("UNCHECKED_CAST")
    class ViewModelFactory : ViewModelProvider.Factory {
        /**
         * Builds the model from the RepositoryProvider repositories; asking for any other class
         * throws IllegalArgumentException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ChangeEmailViewModel::class.java)) {
                return ChangeEmailViewModel(RepositoryProvider.provideUserRepository(),
                        RepositoryProvider.provideAuthRepository()) as T
            }

            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    fun sendBindEmailCode(email: String, type: String) {
        // doOnError publishes the failure, then onErrorComplete swallows it, so the bare
        // subscribe() never receives an error.
        disposables.add(authRepository.sendNoLoginCode(email, type)
                .doOnSuccess { message ->
                    sendCodeSubject.onNext(message)
                }.doOnError { error ->
                    errorSubject.onNext(Message(ErrorParser.parse(error).code, ErrorParser.parse(error).desc))
                }.toCompletable().onErrorComplete().subscribe())
    }

    /** Sets the new address on the account with its code, then reloads the user. */
    fun verifyEmailCodeFromChangEmail(email: String, code: String) {
        // The verify message is published before the user reload starts, and the reloaded user is
        // ignored here; a failure in either call reaches errorSubject.
        disposables.add(authRepository.checkEmailCodeFromChangeEmail(email, code)
                .doOnSuccess { verifyResultSubject.onNext(it) }
                .flatMap { userRepository.getUserInfo() }
                .subscribe({}, { error ->
                    errorSubject.onNext(Message(ErrorParser.parse(error).code, ErrorParser.parse(error).desc))
                }))
    }
}
