/*
 * Holds the state of the bind-email and forgot-password flow and runs its repository calls as Rx
 * streams. Each request method subscribes once and adds its disposable to one shared
 * CompositeDisposable, which onCleared clears. Results go out through the subjects: resultSubject
 * for a sent code, verifySubject for a verified code, emailSubject for a changed password, and
 * errorSubject for any failure. stateLiveData starts at INPUT_EMAIL, and verifyEmailCode moves it
 * to SET_PWD; nothing in this class sets VERIFY_CODE.
 */
package app.framework.common.ui.settings.email.bindemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.email.EmailState
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import errors.ErrorParser
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.Message
import app.model.User as UserInfo

class BindEmailViewModel(val userRepository: UserDataRepository, val authRepository: AuthDataRepository) : ViewModel() {

    /**
     * Builds the view model with repositories from RepositoryProvider; a request for any other
     * class throws IllegalArgumentException.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(BindEmailViewModel::class.java)) {
                return BindEmailViewModel(
                    RepositoryProvider.provideUserRepository(),
                    RepositoryProvider.provideAuthRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * As a BehaviorSubject it keeps the latest logged-in user, so a subscriber that arrives late
     * still gets that user at once.
     */
    val userInfoSubject: BehaviorSubject<UserInfo> = BehaviorSubject.create<UserInfo>()
    /**
     * A new subscriber immediately receives the last sent-code message, if there is one, and not
     * only messages sent after it subscribes.
     */
    val resultSubject: BehaviorSubject<Message> = BehaviorSubject.create<Message>()
    /**
     * As a PublishSubject, errors reach only the subscribers present at the moment; none are
     * replayed to later subscribers.
     */
    val errorSubject: PublishSubject<Message> = PublishSubject.create<Message>()
    val verifySubject: BehaviorSubject<Any> = BehaviorSubject.create<Any>()
    val emailSubject: BehaviorSubject<String> = BehaviorSubject.create<String>()
    val stateLiveData = MutableLiveData<EmailState>()

    init {
        // The empty error handler swallows a failure in the user stream, which ends the mirroring
        // of the user without a crash.
        disposables.add(
            userRepository
                .observeLoggedInUser()
                .doOnNext {
                    userInfoSubject.onNext(it)
                }
                .subscribe({}, {})
        )
        // setValue works only on the main thread, so the model must be created there; the later
        // update in verifyEmailCode uses postValue instead.
        stateLiveData.setValue(EmailState.INPUT_EMAIL)
    }

    override fun onCleared() {
        // Disposes every pending request, so no callback can push into a subject once the model is
        // gone.
        disposables.clear()
    }

    /**
     * On success the message goes to resultSubject. On failure doOnError publishes it on
     * errorSubject, then onErrorComplete ends the chain quietly, so subscribe() needs no error
     * handler.
     */
    fun sendBindEmailCode(email: String, type: String) {
        disposables.add(
            authRepository.sendNoLoginCode(email, type)
                .doOnSuccess {
                    resultSubject.onNext(it)
                }
                .doOnError {
                    errorSubject.onNext(Message(ErrorParser.parse(it).code, ErrorParser.parse(it).desc))
                }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        )
    }

    /**
     * Forwards unchanged to sendBindEmailCode.
     */
    fun sendCode(email: String, type: String) = sendBindEmailCode(email, type)

    /** The change-email flow sends the code to the new address under its own type. */
    fun resendNewEmailCode(email: String) = sendBindEmailCode(email, "reset_email")

    /**
     * Builds a Message from the code and desc that ErrorParser gives for the throwable.
     */
    private fun error(t: Throwable) = Message(ErrorParser.parse(t).code, ErrorParser.parse(t).desc)

    /**
     * A bind sets the email on the account with the code and then reloads the user; the password
     * flows only check the code. Either way the set-password step follows.
     */
    fun verifyEmailCode(email: String, type: String, code: String) {
        // For "bind", verifySubject receives the reloaded user. For any other type, verifySubject
        // receives whatever checkEmailCodeNoLogin emits.
        val check = if (type == "bind") {
            authRepository.setEmailCode(email, code, type).flatMap { userRepository.getUserInfo() }
        } else {
            authRepository.checkEmailCodeNoLogin(email, code, type)
        }
        // verifySubject is fed first, and stateLiveData is posted after it. postValue delivers
        // later on the main thread, so SET_PWD reaches its observers after the verify value is
        // out.
        disposables.add(check.subscribe({
            verifySubject.onNext(it)
            stateLiveData.postValue(EmailState.SET_PWD)
        }, { errorSubject.onNext(error(it)) }))
    }

    /** Sets the password with the verified code; emailSubject then carries the address. */
    fun setEmailPass(email: String, code: String, password: String, type: String) {
        // On failure nothing is emitted on emailSubject, so an observer of it runs only after a
        // successful change.
        disposables.add(authRepository.changePass(email, code, password, type)
            .subscribe({ emailSubject.onNext(email) }, { errorSubject.onNext(error(it)) }))
    }
}
