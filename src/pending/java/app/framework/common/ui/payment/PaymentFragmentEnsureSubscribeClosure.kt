package app.framework.common.ui.payment

import androidx.activity.v_2
import io.reactivex.disposables.Disposable

/**
 * Subscribes the channel handler to the view model's channel subject and returns the disposable
 * for the caller to dispose.
 */
internal class PaymentFragmentEnsureSubscribeClosure(private val fragment: PaymentFragment) : () -> Disposable {
    override fun invoke(): Disposable {
        val subject = fragment.viewModel.channelSubject
        val handler = ChannelSelectionHandler(fragment)
        // Handler touches views, so results are observed on the scheduler from ld.a_2.
        return v_2.c(subject, subject)
            .observeOn(ld.a_2.a())
            .doOnNext { handler(it) }
            .subscribe()
    }
}
