/*
 * Tracks a clear_update_mark event, then runs a model task on the IO scheduler and, when it
 * completes, a follow-up action on the same view model.
 */
package app.framework.common.ui.library

import app.framework.common.ui.download.manage.ViewModelActionRunnable
import group.deny.app.analytics.SensorsAnalytics
import io.reactivex.Completable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

internal class LibraryFragmentShowMoreDialogClosure1x5(
    private val fragment: LibraryFragment
) : () -> Unit {
    override fun invoke() {
        // The safe call skips tracking when no analytics API is set.
        SensorsAnalytics.sensorsApi?.track("clear_update_mark")
        val model = fragment.mViewModel
        val subscribeOn: Completable =
            Completable.fromAction(LibraryModelTask(model, 0)).subscribeOn(Schedulers.io())
        // The empty consumer swallows errors, and the disposable is added to the model's
        // disposables alongside its other subscriptions.
        val disposable = subscribeOn.subscribe(
            ViewModelActionRunnable(model, 2),
            Functions.emptyConsumer()
        )
        model.disposables.add(disposable)
    }
}
