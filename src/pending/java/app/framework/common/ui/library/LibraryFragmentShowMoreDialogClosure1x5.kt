package app.framework.common.ui.library

import app.framework.common.ui.download.manage.DownloadManageActionGroup
import group.deny.app.analytics.SensorsAnalytics
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableSubscribeOn

internal class LibraryFragmentShowMoreDialogClosure1x5(
    private val fragment: LibraryFragment
) : () -> Unit {
    override fun invoke() {
        // Tracking is skipped when the analytics API is null.
        SensorsAnalytics.sensorsApi?.track("clear_update_mark")
        val model = fragment.viewModel
        val subscribeOn: CompletableSubscribeOn =
            io.reactivex.internal.operators.completable.d_2(LibraryActionGroup(model, 0)).g(rd.a_2.c)
        val disposable = io.reactivex.internal.operators.completable.g_2(
            subscribeOn,
            Functions.d,
            DownloadManageActionGroup(model, 2)
        ).e()
        // Adding the subscription to the model's disposables ties its cancellation to the view
        // model.
        model.disposables.b(disposable)
    }
}
