/*
 * Clears stored show times of user-action dialog pages, passing the "clear_all" input (false if
 * absent) straight to the repository.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider

class ClearUserActionDialogDataWorker(context: Context, workerParams: WorkerParameters) :
  Worker(context, workerParams) {

  override fun doWork(): Result = try {
    val clearAll = inputData.getBoolean("clear_all", false)
    RepositoryProvider.provideUserActionRepository().clearUserActionDialogPageShowTime(clearAll)
    Result.success()
  } catch (throwable: Throwable) {
    Result.failure()
  }
}
