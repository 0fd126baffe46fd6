/*
 * Sends a chapter issue report through the repository and lets ReportIssueCallback act on a
 * successful reply. The subscription is held in disposables, so onCleared drops any report still
 * pending. Factory builds the model from RepositoryProvider's issue report repository.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.IssueReportDataRepository
import app.remote.ChapterService as IssueReportRepository
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable
import kotlin.Pair

class IssueViewModel(d: IssueReportDataRepository) : ViewModel() {
  val repository: IssueReportRepository = d
  val disposables = CompositeDisposable()
  val chapterIssueSubject = PublishSubject.create<Pair<Int, Int>>()
  /** The reader waits for a report's result under this name. */
  val reportResult get() = chapterIssueSubject

  public override fun onCleared() {
    disposables.dispose()
  }

  fun reportChapterIssues(i: Int, i2: Int, content: String, i3: Int, i4: Int, chapterText: String) {
    // The repository gets i3 before content, unlike this method's order; i4 goes only to the
    // callback.
    val single = repository.reportChapterIssue(i, i2, i3, content, chapterText)
    val callback = ReportIssueCallback(this, i3, i4)
    // The empty error handler keeps RxJava from treating a failure as unhandled, so a failed
    // report just ends.
    val disposable = single.doOnSuccess(callback).subscribe({ }, { })
    disposables.add(disposable)
  }

  class Factory : ViewModelProvider.Factory {
    // androidx.lifecycle.ViewModelProvider.Factory
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return IssueViewModel(RepositoryProvider.provideIssueReportRepository()) as T
    }
  }
}
