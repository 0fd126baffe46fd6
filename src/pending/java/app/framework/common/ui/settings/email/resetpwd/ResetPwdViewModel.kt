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
import io.reactivex.subjects.a_2

import app.model.Message
import app.model.UserInfo

import repository.AuthRepository
import repository.UserRepository

class ResetPwdViewModel(
    userRepository: UserDataRepository,
    authRepository: AuthDataRepository
) : ViewModel() {
    val userRepository: UserRepository = userRepository

    val authRepository: AuthRepository = authRepository

    val disposables = CompositeDisposable()

    /**
     * The user-info stream is forwarded here for the whole life of the view model, starting in
     * init.
     */
    val userInfoSubject = a_2<UserInfo>()

    val sendCodeSubject = a_2<Message>()

    /**
     * Errors from every request share this one subject, each turned into a code and description by
     * ErrorParser.
     */
    val errorSubject = PublishSubject.create<Message>()

    val verifyResultSubject = a_2<Message>()

    val emailPassSubject = a_2<Boolean>()

    val state = MutableLiveData<EmailState>()

    init {
        disposables.b(
            userRepository.observeUserInfo()
                .doOnNext {
                    userInfoSubject.onNext(it)
                }
                .subscribe()
        )
        // The flow always starts on the email input page.
        state.i(EmailState.INPUT_EMAIL)
    }

    fun sendBindEmailCode(email: String, type: String) {
        disposables.b(
            authRepository.register(email, type)
                .doOnSuccess {
                    sendCodeSubject.onNext(it)
                }
                .doOnError {
                    // The error is published before onErrorComplete swallows it, so the stream
                    // ends quietly and the subscription is not broken by an unhandled error.
                    errorSubject.onNext(Message(ErrorParser.parse(it).code, ErrorParser.parse(it).desc))
                }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        )
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only this view model class is supported; any other request throws.
            if (modelClass.isAssignableFrom(ResetPwdViewModel::class.java)) {
                return ResetPwdViewModel(
                    userRepository = RepositoryProvider.provideUserDataRepository(),
                    authRepository = RepositoryProvider.provideAuthDataRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
