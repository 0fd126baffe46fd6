/*
 * Subscribes one ChannelListHandler to the view model's channel list subject. The caller must
 * dispose the returned Disposable to stop updates.
 */
package app.framework.common.ui.payment

import androidx.activity.v_2
import io.reactivex.disposables.Disposable

internal class PaymentFragmentEnsureSubscribeClosure2(private val fragment: PaymentFragment) : () -> Disposable {
    override fun invoke(): Disposable {
        val subject = fragment.viewModel.channelListSubject
        // The handler is created once per subscription and reused for every emitted list.
        val handler = ChannelListHandler(fragment)
        return v_2.c(subject, subject)
            .observeOn(ld.a_2.a())
            .doOnNext { handler(it) }
            .subscribe()
    }
}
