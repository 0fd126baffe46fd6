/*
 * Sends an issue report through the issue-report repository and publishes the outcome on
 * reportResults. Each reportChapterIssues call wraps success or failure in a Resource, and its
 * subscription is held in a composite disposable that is cleared in onCleared.
 */
package app.framework.common.ui.web

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.IssueReportDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.io.File
import app.model.Message
import resource.Resource
import resource.ResourceStatus

internal class ReportWebViewViewModel : ViewModel() {

    private val disposables: CompositeDisposable = CompositeDisposable()

    private val repository: IssueReportDataRepository = RepositoryProvider.provideIssueReportRepository()
    /**
     * A PublishSubject delivers only to current subscribers, so a result emitted while nobody is
     * subscribed is not replayed later.
     */
    val reportResults: PublishSubject<Resource<Message>> = PublishSubject.create()

    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ReportWebViewViewModel() as T
        }
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun reportChapterIssues(content: String, pageUrl: String?, screenshot: File?) {
        // Errors become an error Resource before doOnSuccess runs, so failures are also emitted on
        // reportResults.
        disposables.add(
            repository.reportWebError(content, pageUrl, screenshot)
                .map { Resource(ResourceStatus.Success, it) }
                .onErrorReturn { Resource.error(it) }
                .doOnSuccess { reportResults.onNext(it) }
                .subscribe()
        )
    }

}
