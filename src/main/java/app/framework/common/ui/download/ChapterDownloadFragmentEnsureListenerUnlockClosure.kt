/*
 * Handles an unlock button click once the fragment has both unlock info and a user, and does
 * nothing while either is null. Chapters that are already downloaded open the download manager and
 * close this screen. A priced selection (count above zero) opens a payment dialog when the balance
 * is short, and otherwise subscribes behind a loading dialog. Any other selection downloads
 * directly.
 */
package app.framework.common.ui.download

import app.framework.common.ui.download.manage.ChapterDownloadManageActivity
import app.framework.common.ui.payment.dialog.PaymentDialogFragment

internal class ChapterDownloadFragmentEnsureListenerUnlockClosure(private val fragment: ChapterDownloadFragment) : (Unit) -> Unit {
    override fun invoke(unlockBtnClickEventUseless: Unit) {
        fragment.unlockInfo?.let { unlockInfo ->
            fragment.user?.let { user ->
                if (fragment.viewModel.isChaptersDownloaded(unlockInfo.chapterNum, unlockInfo.chapterId)) {
                    ChapterDownloadManageActivity.start(fragment.requireContext(), fragment.bookId)
                    fragment.activity?.finish()
                } else if (unlockInfo.count > 0) {
                    // The balance is coins plus vouchers plus the list's dedicated premium. For
                    // example, 50 + 20 + 10 = 80, which is below a realPrice of 100, so the
                    // payment dialog is shown.
                    val unlockPartDownload = user.coins + user.vouchers + fragment.extraCoins < unlockInfo.realPrice
                    if (unlockPartDownload) {
                        PaymentDialogFragment.newInstance(
                            source = fragment.bookId.toString(),
                            sourcePage = "download_chapter",
                        ).apply {
                            // When the payment dialog is dismissed, its result goes to
                            // RetainResultAction, which may follow it with a retain offer.
                            onDismissCallback = RetainResultAction(fragment)
                            show(fragment.childFragmentManager, "PaymentDialogFragment")
                        }
                        // Requests the pending retain action here so that it is ready when the
                        // dismiss callback consumes it.
                        fragment.retainViewModel.value.requestAction()
                    } else {
                        // The guard avoids showing an already visible dialog; the subscribe result
                        // and error closures in this package dismiss it.
                        fragment.loadingDialog.value.takeIf { dialog -> !dialog.isShowing }?.show()
                        fragment.viewModel.subscribeChapters(unlockInfo.chapterNum, fragment.chapterId)
                    }
                } else {
                    fragment.downloadChapters(unlockInfo)
                }
            }
        }
    }
}
