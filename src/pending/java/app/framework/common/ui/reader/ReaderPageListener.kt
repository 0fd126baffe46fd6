/*
 * Turns the page view's chapter-unlock events into reader actions: toggling auto-unlock, buying a
 * chapter, opening the payment dialog, starting a chapter download and dismissing the unlock
 * prompt. Each callback works through the fragment, its view model or its retain view model. The
 * buy and download paths record pendingChapterIndex, which the subscribe-result handler later uses
 * when it jumps to a chapter.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.download.ChapterDownloadActivity
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import android.content.Intent
import group.deny.app.reader.BookPageView2
import io.reactivex.functions.Action

class ReaderPageListener(private val fragment: ReaderFragment) : BookPageView2.OnChapterUnlockListener {

    /**
     * Publishes the new setting to the view model, stores it on the fragment, marks unlockChanged,
     * and then redisplays the chapter so the setting takes effect.
     */
    override fun onChapterUnlockStateChanged(chapterIndex: Int, checkedUnlock: Boolean) {
        fragment.viewModel().autoSubscribeSubject.onNext(checkedUnlock)
        fragment.autoSubscribeEnabled = checkedUnlock
        fragment.unlockChanged = true
        fragment.showChapter(chapterIndex)
    }

    override fun onChapterBuy(chapterIndex: Int) {
        // The index is saved before the loading view appears, so the chapter can be resumed after
        // the request.
        fragment.pendingChapterIndex = chapterIndex
        fragment.setLoadingVisible(true)

        fragment.viewModel().apply {
            bookRepository.addToBookshelf(bookId)
                .doOnComplete(object : Action {
                    override fun run() {
                        // Once the book is on the shelf, both the chapter list value and the
                        // chapter value are reset to null.
                        _chapterListData.value = null
                        chapterData.value = null
                    }
                })
                .subscribe()
                .also { disposables.add(it) }
        }
    }

    override fun onChapterUnlockMenu() {
        val dialog = PaymentDialogFragment.Launcher.create(
            bookId = fragment.bookId().toString(),
            scene = "reader"
        ).also { dialog ->
            dialog.listener = RetainPaymentCallback(fragment)
        }
        dialog.show(fragment.childFragmentManager, "PaymentDialogFragment")
        // requestAction runs after the dialog is shown. RetainPaymentCallback later takes the
        // result with consumeAction and shows nothing if no action is available.
        fragment.retainViewModel.requestAction()
    }

    override fun onChapterDownload(chapterIndex: Int) {
        fragment.setLoadingVisible(false)
        fragment.pendingChapterIndex = chapterIndex
        val context = fragment.requireContext()
        val id = fragment.bookId()
        val beginChapterId: Int? = chapterIndex
        val title = fragment.mBinding.readerBookName.text.toString()

        Intent(context, ChapterDownloadActivity::class.java).apply {
            putExtra("book_id", id)
            putExtra("begin_chapter_id", beginChapterId)
            putExtra("book_name", title)
            // The download screen's result comes back through the fragment's
            // chapterDownloadLauncher.
            fragment.chapterDownloadLauncher.launch(this)
        }
    }

    /**
     * Dismissing the unlock prompt exits the reader.
     */
    override fun onChapterUnlockDismiss() {
        fragment.exitReader()
    }
}
