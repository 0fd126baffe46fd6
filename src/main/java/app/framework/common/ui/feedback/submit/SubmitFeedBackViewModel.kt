package app.framework.common.ui.feedback.submit

import android.content.ContentResolver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Message
import com.elritix.data.UserDataRepository
import errors.ErrorParser
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * Sends a feedback (or a reply to one) with its picked images; every outcome, success (code 200)
 * or error, arrives on resultSubject as a Message.
 */
class SubmitFeedBackViewModel(
    private val repository: UserDataRepository,
    private val resolver: ContentResolver,
    private val parentId: Int
) : ViewModel() {
    private val disposables = CompositeDisposable()
    val resultSubject: PublishSubject<Message> = PublishSubject.create()

    /** The images come compressed from SubmitFeedBackRunnable; id is the feedback replied to, or 0. */
    fun postFeed(content: String, id: Int, type: Int, phone: String, images: ArrayList<ByteArray>) {
        disposables.add(
            repository.addFeedback(content, id, type, phone, images)
                .subscribe({ resultSubject.onNext(it) }, {
                    resultSubject.onNext(Message(ErrorParser.parse(it).code, ErrorParser.parse(it).desc))
                })
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory(private val resolver: ContentResolver, private val parentId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SubmitFeedBackViewModel::class.java)) {
                return SubmitFeedBackViewModel(RepositoryProvider.provideUserRepository(), resolver, parentId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
