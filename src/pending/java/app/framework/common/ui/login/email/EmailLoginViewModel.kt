package app.framework.common.ui.login.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Message
import com.elritix.data.AuthDataRepository
import app.remote.AuthRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class EmailLoginViewModel(repository: AuthDataRepository) : ViewModel() {
    val repository: AuthRepository = repository
    val disposables = CompositeDisposable()
    val stateSubject = BehaviorSubject.create<Message>()
    val eventSubject = PublishSubject.create<Message>()
    val loadingSubject = BehaviorSubject.create<Boolean>()

    override fun onCleared() {
        // Cancels any code request still in flight, so nothing runs after the ViewModel is gone.
        disposables.dispose()
    }

    fun sendLoginEmailCode(email: String) {
        // Every call starts a new request; repeated calls are not merged.
        val disposable = repository.register(email, "login")
            .doOnSuccess { /* 发送成功 */ }
            .doOnError { /* 发送失败 */ }
            .ignoreElement()
            // Failures are handled in doOnError and not propagated further
            .onErrorComplete()
            .subscribe()
        disposables.add(disposable)
    }

    class ViewModelFactory() : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts EmailLoginViewModel or any supertype of it; requesting an unrelated
            // ViewModel class throws instead of returning the wrong type.
            if (!modelClass.isAssignableFrom(EmailLoginViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            @Suppress("UNCHECKED_CAST")
            return EmailLoginViewModel(RepositoryProvider.provideAuthRepository()) as T
        }
    }
}
