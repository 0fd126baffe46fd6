/*
 * Reports the chapter the reader is on under the category the user chose.
 */
package app.framework.common.ui.reader

import resource.Resource
import resource.ResourceStatus

internal class ReportChapterHandler(private val fragment: ReaderFragment) : (Int) -> Unit {

    override fun invoke(category: Int) {
        val model = fragment.viewModel()
        // The chapter id is taken from the current chapter at the moment the category is selected.
        val chapterId = fragment.viewModel().getCurrentChapter().id
        // Any error becomes an Error resource with code -1 and the throwable's message, or an
        // empty string if it has none. The success handler then receives that resource, and the
        // subscription is kept in the view model's disposables.
        val disposable = model.bookReportRepository.reportChapter(model.bookId, chapterId, category)
            .map(BookReaderViewModelReportChapterReportChapterClosure)
            .onErrorReturn { Resource(ResourceStatus.Error(-1, it.message ?: ""), null) }
            .doOnSuccess(BookReaderViewModelReportChapterReportChapterClosure3(model))
            .subscribe()
        model.disposables.add(disposable)
    }
}
