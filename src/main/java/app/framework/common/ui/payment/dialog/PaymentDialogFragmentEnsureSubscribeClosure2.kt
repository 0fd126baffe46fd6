/*
 * Copies each non-empty pay list from the view model into the fragment on the main thread,
 * replacing paymentChannels and taking the first entry's channel code as the current platform.
 */
package app.framework.common.ui.payment.dialog

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

internal class PaymentDialogFragmentEnsureSubscribeClosure2(private val fragment: PaymentDialogFragment) :
    () -> Disposable {
    override fun invoke(): Disposable {
        // An empty list leaves the earlier channels and platform as they were.
        return fragment.viewModel.payListSubject
            .hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { list ->
                if (list.isNotEmpty()) {
                    fragment.currPlatform = list[0].channelCode
                    fragment.paymentChannels.clear()
                    fragment.paymentChannels.addAll(list)
                }
            }.subscribe()
    }
}
