/*
 * Watches the view model's channel selection stream on the main thread and keeps the payment
 * loading dialog visible only while a selection is in the Loading state. A successful selection
 * pair sets the current platform from its first value. Its second value updates both the
 * controller's channel and the fragment's paymentChannel.
 */
package app.framework.common.ui.payment.dialog

import io.reactivex.disposables.Disposable
import resource.ResourceStatus
import io.reactivex.android.schedulers.AndroidSchedulers

internal class PaymentDialogFragmentEnsureSubscribeClosure(private val fragment: PaymentDialogFragment) :
    () -> Disposable {
    override fun invoke(): Disposable {
        return fragment.viewModel.channelSelectionSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it.status == ResourceStatus.Loading) {
                    fragment.paymentLoadingDialog.show()
                } else {
                    fragment.paymentLoadingDialog.dismiss()
                }
                if (it.status == ResourceStatus.Success) {
                    // Success with null data only dismisses the dialog.
                    it.data?.let {
                        fragment.currPlatform = it.first
                        fragment.controller.updateCurrentChannel(it.second)
                        fragment.paymentChannel =
                            fragment.paymentChannels.find { e -> e.channelName == it.second }
                    }
                }
            }.subscribe()
    }
}
