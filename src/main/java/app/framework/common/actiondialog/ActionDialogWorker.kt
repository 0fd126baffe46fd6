/*
 * Loads user-action dialog data in a WorkManager job, waiting for the single result, asks Glide to
 * preload every item image, sets the current user id on the data and stores it on the application
 * as analyticsConfig.
 */
package app.framework.common.actiondialog

import android.content.Context
import com.bumptech.glide.Glide
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.framework.common.MatrixApplication
import app.framework.common.injection.RepositoryProvider

class ActionDialogWorker(private val appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result = try {
        val application = appContext.applicationContext as MatrixApplication

        // The assignment happens only after preload requests are issued and userId is set, because
        // blockingGet blocks this worker thread.
        application.analyticsConfig =
            RepositoryProvider.provideUserActionRepository().getUserActionDialogData()
                .doOnSuccess { data ->
                    data.groups.values.forEach { group ->
                        group.items.values.forEach { item ->
                            // Request every item's image ahead of time.
                            Glide.with(applicationContext).load(item.imageUrl).preload()
                        }
                    }
                }
                .blockingGet()
                .apply { userId = RepositoryProvider.getUserId() }

        Result.success()
    } catch (e: Throwable) {
        Result.failure()
    }
}
