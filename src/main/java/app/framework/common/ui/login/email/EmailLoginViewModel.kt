/*
 * Drives email-code sign-in. sendLoginEmailCode asks the repository for a code and pushes the
 * reply into syncStore, and emailCodeLogin signs in and pushes its Boolean into initialized.
 * Failures from either call are parsed into a Message and emitted on adsStore, which loginError
 * exposes, while loginResult exposes initialized. Every subscription is added to disposables, and
 * onCleared disposes them.
 */
package app.framework.common.ui.login.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Message
import com.elritix.data.AuthDataRepository
import errors.ErrorParser
import app.remote.UserService as AuthRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class EmailLoginViewModel(repository: AuthDataRepository) : ViewModel() {
    val repository: AuthRepository = repository
    val disposables = CompositeDisposable()
    val stateSubject = BehaviorSubject.create<Message>()
    val eventSubject = PublishSubject.create<Message>()
    val loadingSubject = BehaviorSubject.create<Boolean>()
    val syncStore = PublishSubject.create<Message>()
    val adsStore = PublishSubject.create<Message>()
    /**
     * Being a PublishSubject, this delivers a login result only to observers that subscribed
     * before it was emitted.
     */
    val initialized = PublishSubject.create<Boolean>()
    val loginResult get() = initialized
    val loginError get() = adsStore

    /**
     * Disposing cancels any request still in flight, so no result is pushed after the model is
     * cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    fun sendLoginEmailCode(email: String) {
        val disposable = repository.sendNoLoginCode(email, "login")
            .doOnSuccess { syncStore.onNext(it) }
            .doOnError { adsStore.onNext(error(it)) }
            .ignoreElement()
            // Failures are handled in doOnError and not propagated further
            .onErrorComplete()
            .subscribe()
        disposables.add(disposable)
    }

    fun sendCode(email: String) = sendLoginEmailCode(email)

    /**
     * The parsed description fills both text fields of the Message, and the last field is always
     * 0.
     */
    private fun error(t: Throwable) = ErrorParser.parse(t).let { Message(it.code, it.desc, it.desc, 0) }

    /** Signs in with the emailed code; the result is whether the account is new. */
    fun emailCodeLogin(email: String, code: String) {
        disposables.add(repository.emailCodeLogin(0, email, code)
            .subscribe({ initialized.onNext(it) }, { adsStore.onNext(error(it)) }))
    }

    class Factory() : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts EmailLoginViewModel or any supertype of it; any other class throws.
            if (!modelClass.isAssignableFrom(EmailLoginViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            @Suppress("UNCHECKED_CAST")
            return EmailLoginViewModel(RepositoryProvider.provideAuthRepository()) as T
        }
    }
}
