/*
 * Runs the score lookup and the score submit through BookDataRepository and reports each outcome
 * on a PublishSubject as a Resource with Success or Error status. Every request's subscription is
 * kept in disposables.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Score
import com.elritix.data.BookDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceStatus

class ScoreViewModel(private val repository: BookDataRepository) : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * Hot and without replay: subscribe before calling searchScore, or the reply is missed.
     */
    val scoreResult = PublishSubject.create<Resource<Score>>()
    val submitState = PublishSubject.create<Resource<String>>()

    fun searchScore(bookId: Int) {
        // Errors become Error resources in doOnError, and the empty error handler in subscribe
        // keeps RxJava from raising them as unhandled.
        disposables.add(
            repository.getBookMark(bookId)
                .doOnSuccess { scoreResult.onNext(Resource(ResourceStatus.Success, it)) }
                .doOnError { scoreResult.onNext(Resource(ResourceStatus.Error(it), null)) }
                .subscribe({ }, { })
        )
    }

    fun submitScore(bookId: Int, score: Int) {
        // Success carries an empty string, since listeners only read the status.
        disposables.add(
            repository.setBookPrivacy(bookId, score)
                .doOnSuccess { submitState.onNext(Resource(ResourceStatus.Success, "")) }
                .doOnError { submitState.onNext(Resource(ResourceStatus.Error(it), null)) }
                .subscribe({ }, { })
        )
    }


    class Factory() : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ScoreViewModel::class.java)) {
                return ScoreViewModel(RepositoryProvider.provideBookRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
