package app.framework.common.actiondialog

import android.content.Context
import androidx.activity.u_2
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.framework.common.MatrixApplication
import app.framework.common.injection.RepositoryProvider
import io.reactivex.internal.operators.single.d_2
import jc.ActionDialogData
import nd.g_2
import o3.f_2

class ActionDialogWorker(private val appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    /**
     * Any throwable from the fetch, the prefetch or the assignment ends the run as a failure
     * instead of escaping doWork, so WorkManager records the work as failed rather than crashing
     * the process.
     */
    override fun doWork(): Result = try {
        // The cast assumes the application class is MatrixApplication; any other class throws and
        // yields failure.
        val application = appContext.applicationContext as MatrixApplication

        application.analyticsConfig =
            d_2(
                RepositoryProvider.provideActionDialogRepository().fetchActionDialog(),
                g_2<ActionDialogData> { data ->
                    data.groups.values.forEach { group ->
                        group.items.values.forEach { item ->
                            // Request every item's image ahead of time.
                            val request = u_2.x(applicationContext).r(item.imageUrl)
                            request.O(f_2(request.M), request)
                        }
                    }
                }
            )
                .b()
                .apply { config = RepositoryProvider.provideConfig() }

        // Success is reported only after the blocking call and the assignment have both returned
        // without throwing.
        Result.success()
    } catch (e: Throwable) {
        Result.failure()
    }
}
