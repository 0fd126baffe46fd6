/*
 * Holds the state of the password-reset flow and runs its server calls: sending a code to an
 * email, checking the code and setting the new password. Each call adds its subscription to one
 * CompositeDisposable, which onCleared clears, and pushes its result into a subject, while
 * failures become a Message on errorSubject. Screens read the subjects through the observe methods
 * and follow the current page through state, which starts at INPUT_EMAIL. The behavior subjects
 * replay their latest result to late subscribers; errorSubject does not.
 */
package app.framework.common.ui.settings.email.resetpwd

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.email.EmailState

import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository

import errors.ErrorParser

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject

import app.model.Message
import app.model.User as UserInfo

import app.remote.UserService as AuthRepository
import com.elritix.data.UserDataRepository as UserRepository

class ResetPwdViewModel(
    userRepository: UserDataRepository,
    authRepository: AuthDataRepository
) : ViewModel() {
    val userRepository: UserRepository = userRepository

    val authRepository: AuthRepository = authRepository

    val disposables = CompositeDisposable()

    val userInfoSubject = BehaviorSubject.create<UserInfo>()

    val sendCodeSubject = BehaviorSubject.create<Message>()

    val errorSubject = PublishSubject.create<Message>()

    val verifyResultSubject = BehaviorSubject.create<Message>()

    val emailPassSubject = BehaviorSubject.create<Boolean>()

    val state = MutableLiveData<EmailState>()

    init {
        // The logged-in user is copied into userInfoSubject; the subscription's empty handlers
        // drop both values and errors.
        disposables.add(
            userRepository.observeLoggedInUser()
                .doOnNext {
                    userInfoSubject.onNext(it)
                }
                .subscribe({}, {})
        )
        // LiveData.setValue must run on the main thread, so the model has to be built there.
        state.setValue(EmailState.INPUT_EMAIL)
    }

    fun sendBindEmailCode(email: String, type: String) {
        disposables.add(
            authRepository.sendNoLoginCode(email, type)
                .doOnSuccess {
                    sendCodeSubject.onNext(it)
                }
                .doOnError {
                    errorSubject.onNext(Message(ErrorParser.parse(it).code, ErrorParser.parse(it).desc))
                }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only ResetPwdViewModel or one of its supertypes is accepted; any other class throws.
            if (modelClass.isAssignableFrom(ResetPwdViewModel::class.java)) {
                return ResetPwdViewModel(
                    userRepository = RepositoryProvider.provideUserRepository(),
                    authRepository = RepositoryProvider.provideAuthRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * Returns the same LiveData as state, not a copy.
     */
    val emailFrom get() = state

    /**
     * hide() keeps callers from pushing values into the subjects.
     */
    fun observeUser() = userInfoSubject.hide()
    fun observeCanSendCodeResponse() = sendCodeSubject.hide()
    fun observeVerifyCodeResponse() = verifyResultSubject.hide()
    fun observeEmailPwdResponse() = emailPassSubject.hide()
    fun observeIllegalArgumentException() = errorSubject.hide()

    fun sendVerifyCode(email: String, type: String) = sendBindEmailCode(email, type)

    private fun error(t: Throwable) = Message(ErrorParser.parse(t).code, ErrorParser.parse(t).desc)

    /** Checks the code without using it up: the set-password step sends it again. */
    fun verifyEmailCode(email: String, type: String, code: String) {
        // A success reaches verifyResultSubject before the user is fetched, so if that fetch fails
        // the screen gets both the success and an error.
        disposables.add(authRepository.checkEmailCodeNoLogin(email, code, type)
            .doOnSuccess { verifyResultSubject.onNext(it) }
            // The user is loaded again once the code is accepted.
            .flatMap(ResetPwdViewModelVerifyEmailCodeDisposableClosure3(this)::invoke)
            .subscribe({}, { errorSubject.onNext(error(it)) }))
    }

    fun verifyEmailCodeFromChangEmail(email: String, code: String) {
        disposables.add(authRepository.checkEmailCodeFromChangeEmail(email, code)
            .doOnSuccess { verifyResultSubject.onNext(it) }
            .flatMap(ResetPwdViewModelVerifyEmailCodeFromChangEmailDisposableClosure3(this)::invoke)
            .subscribe({}, { errorSubject.onNext(error(it)) }))
    }

    fun setEmailPass(email: String, code: String, password: String, type: String) {
        // The Boolean result of changePass goes to emailPassSubject, failures to errorSubject.
        disposables.add(authRepository.changePass(email, code, password, type)
            .subscribe({ emailPassSubject.onNext(it) }, { errorSubject.onNext(error(it)) }))
    }
}
