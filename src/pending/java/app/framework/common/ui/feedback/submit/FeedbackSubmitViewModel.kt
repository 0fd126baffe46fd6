/*
 * Wraps a UserDataRepository, kept under the UserRepository type, beside a disposables holder and
 * a resultSubject typed for Message values.
 */
package app.framework.common.ui.feedback.submit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Message
import com.elritix.data.UserDataRepository
import app.remote.UserRepository

class FeedbackSubmitViewModel(repository: UserDataRepository) : ViewModel() {

    private val repository: UserRepository = repository

    private val disposables = io.reactivex.disposables.a_2()

    val resultSubject = io.reactivex.subjects.a_2<Message>()

    override fun onCleared() {
        disposables.e()
    }

    /**
     * Builds the view model only when the requested class is FeedbackSubmitViewModel or a
     * supertype of it, using RepositoryProvider's user repository; any other class throws
     * IllegalArgumentException.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(FeedbackSubmitViewModel::class.java)) {
                return FeedbackSubmitViewModel(RepositoryProvider.provideUserRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
