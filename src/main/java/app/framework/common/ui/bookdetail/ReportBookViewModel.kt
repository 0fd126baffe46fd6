/*
 * Sends chapter-content reports and comment reports through the repository. Each outcome is
 * published on its own subject: reportResults for chapters and issueResults for comments. Failures
 * are turned into Resource.error, so every request ends on its subject as success or error and the
 * bare subscribe never receives an error. The factory always builds this view model with the
 * repository from RepositoryProvider, and onCleared disposes requests that are still running.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.ComplaintChapter
import app.model.Message
import app.remote.BookReportRepository
import com.elritix.data.BookReportDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import resource.Resource

class ReportBookViewModel(repository: BookReportDataRepository) : ViewModel() {

    private val repository: BookReportDataRepository = repository

    private val disposables = CompositeDisposable()

    val reportResults = PublishSubject.create<Resource<Message>>()

    val issueResults = PublishSubject.create<Resource<ComplaintChapter>>()

    fun reportChapterIssues(chapterId: Int, type: String) {
        // onErrorReturn comes before doOnSuccess, so a failed report also reaches reportResults,
        // as an error Resource.
        disposables.add(
            repository.reportBookContent(chapterId, type)
                .map { Resource.success(it) }
                .onErrorReturn { Resource.error(it) }
                .doOnSuccess { reportResults.onNext(it) }
                .subscribe()
        )
    }

    // Reports a comment with the reason type the user picked.
    fun reportComment(commentId: Int, type: Int) {
        // This is built the same way as the chapter report, but results go to issueResults.
        disposables.add(
            repository.reportComment(commentId, type)
                .map { Resource.success(it) }
                .onErrorReturn { Resource.error(it) }
                .doOnSuccess { issueResults.onNext(it) }
                .subscribe()
        )
    }

    override fun onCleared() {
        // Clearing disposes unfinished reports so no result is published after the view model is
        // destroyed.
        disposables.clear()

    }

    class ReportBookViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // It returns a ReportBookViewModel whatever modelClass asks for, cast to T.
            return ReportBookViewModel(RepositoryProvider.provideBookReportRepository()) as T
        }
    }
}
