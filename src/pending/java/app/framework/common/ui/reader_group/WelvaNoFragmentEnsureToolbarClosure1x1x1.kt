/*
 * Runs the more-menu report action. Unless readerPageView is at endRelationBook, it shows a
 * BookReportDialog whose reason callback files a chapter report. In every case it then closes the
 * more menu. The report request is built as a single chain, and its subscription is added to the
 * view model's disposables.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ThrowableConsumer
import app.framework.common.ui.bookdetail.BookReportDialog
import app.framework.common.ui.genre.more.SpanSizeLookupTwo
import app.framework.common.ui.payment.ConsumerAdapter
import app.framework.common.ui.reader.ReaderMoreDialog

class WelvaNoFragmentEnsureToolbarClosure1x1x1(private val fragment: WelvaNoFragment,
                              private val moreDialog: ReaderMoreDialog) : () -> Unit {

    override fun invoke() = fragment.run {
        if (!mBinding.readerPageView.endRelationBook) {
            val report: BookReportDialog = BookReportDialog.newInstance(true)
            report.onReasonSelected = lambda@{
                val model: BookReaderViewModel = viewModel
                model.run {
                    // The report uses bookId and the chapter id from requireCurrentChapter at the
                    // moment a reason is picked, not at the moment the dialog opened.
                    val source = reportRepository.reportChapter(bookId, requireCurrentChapter().chapterId, it)
                    val mapped = io.reactivex.internal.operators.single.j_2(source,
                            ThrowableConsumer(9, BookReaderViewModelReportChapterReportChapterClosure))
                    val fallback = io.reactivex.internal.operators.single.k_2(mapped, SpanSizeLookupTwo(4), null)
                    disposables.add(io.reactivex.internal.operators.single.d_2(fallback,
                            ConsumerAdapter(11, BookReaderViewModelReportChapterReportChapterClosure3(model)))
                            .subscribe())
                }
            }
            report.show(moreDialog.parentFragmentManager, null)
        }
        fragment.closeMoreMenu()
    }

}
