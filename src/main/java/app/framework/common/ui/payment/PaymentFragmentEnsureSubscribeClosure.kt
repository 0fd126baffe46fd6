/*
 * Builds the subscription that feeds every selected-channel emission into one
 * ChannelSelectionHandler. The caller owns the returned Disposable and must dispose it to stop
 * updates.
 */
package app.framework.common.ui.payment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

internal class PaymentFragmentEnsureSubscribeClosure(private val fragment: PaymentFragment) : () -> Disposable {
    override fun invoke(): Disposable {
        // hide() exposes the subject only as an Observable, so downstream code cannot push values
        // into it.
        val subject = fragment.viewModel.selectedChannelSubject
        val handler = ChannelSelectionHandler(fragment)
        // Handler touches views, so results are observed on AndroidSchedulers.mainThread().
        return subject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { handler(it) }
            .subscribe()
    }
}
