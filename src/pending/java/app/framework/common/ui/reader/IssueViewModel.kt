package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.BookDetailConsumerAdapter
import com.elritix.data.IssueReportDataRepository
import app.remote.IssueReportRepository
import io.reactivex.disposables.CompositeDisposable
import kotlin.Pair

class IssueViewModel(d: IssueReportDataRepository) : ViewModel() {
  val repository: IssueReportRepository = d
  val disposables = CompositeDisposable()
  val chapterIssueSubject = io.reactivex.subjects.a_2<Pair<Int, Int>>()

  public override fun onCleared() {
    disposables.e()
  }

  fun reportChapterIssues(i: Int, i2: Int, content: String, i3: Int, i4: Int, chapterText: String) {
    // i3 goes third and content fourth. i4 is never sent, and only the callback receives i3 and
    // i4.
    val single = repository.reportChapterIssue(i, i2, i3, content, chapterText)
    val callback = BookDetailConsumerAdapter(3, ReportIssueCallback(this, i3, i4))
    val disposable = io.reactivex.internal.operators.single.d_2(single, callback).i()
    // Earlier reports are not cancelled when a new one is made, so several can be pending at once.
    disposables.b(disposable)
  }

  /**
   * This factory ignores modelClass and always builds an IssueViewModel.
   */
  class Factory : ViewModelProvider.Factory {
    // androidx.lifecycle.ViewModelProvider.Factory
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return IssueViewModel(RepositoryProvider.provideIssueReportRepository()) as T
    }
  }
}
