/*
 * Reacts to the outcomes of the chapter purchase dialog for the chapter described by info. Coupon
 * and discount purchases open the payment dialog for the fragment's current chapter. A subscribe
 * result updates the auto-subscribe state and then either refreshes the book after a bulk purchase
 * or opens the chapter. A dismiss request hides loading and launches the chapter download screen
 * for the range from the current chapter to info's chapter.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.download.DownloadSignalTask
import app.framework.common.ui.download.ChapterDownloadActivity
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import discount.PaymentDiscount
import app.model.ChapterSubscribeInfo

class ReaderPurchaseCallback(
    private val fragment: ReaderFragment,
    private val info: ChapterSubscribeInfo,
) : ReaderPurchaseController.PaymentCallback {
    override fun onCouponPurchase(discount: PaymentDiscount?) {
        // Both purchase paths use the same fragment tag; discount?.id passes null when no discount
        // is given.
        PaymentDialogFragment.PaymentDialogLauncher.create(
            chapterId = fragment.currentChapterId().toString(),
            couponId = discount?.id,
        ).show(fragment.childFragmentManager, "PaymentDialogFragment")
    }

    override fun onDiscountPurchase(discount: PaymentDiscount?) {
        PaymentDialogFragment.PaymentDialogLauncher.create(
            discountId = discount?.id,
            chapterId = fragment.currentChapterId().toString(),
        ).show(fragment.childFragmentManager, "PaymentDialogFragment")
    }

    override fun onSubscribeResult(autoSubscribe: Boolean, nextBulk: Boolean) {
        fragment.apply {
            viewModel.autoSubscribeSubject.onNext(autoSubscribe)
            isMenuShown = autoSubscribe
            needsRefresh = true
            if (nextBulk) {
                // Records the purchased chapter and keeps loading visible during the book refresh;
                // the refresh subscription is kept in the view model's disposables.
                subscribedChapterId = info.id
                showLoading(true)
                viewModel.apply {
                    val disposable = bookRepository.refreshBook(bookId)
                        .doOnComplete(DownloadSignalTask(this, 1))
                        .subscribe()
                    disposables.add(disposable)
                }
            } else {
                openChapter(info.id)
            }
        }
    }

    override fun onDismissRequested() {
        fragment.apply {
            showLoading(false)
            ChapterDownloadActivity.ChapterDownloadLauncher.launch(
                requireContext(),
                currentChapterId(),
                info.id,
                mBinding.readerBookName.text.toString()
            )
        }
    }
}
