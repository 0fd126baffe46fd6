/*
 * Background job that pushes the whole bookshelf to the cloud when RepositoryProvider.getUserId()
 * is positive, waiting on the repository's Rx call inside the coroutine.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class BookshelfPushWorker(context: Context, params: WorkerParameters) :
  CoroutineWorker(context, params) {

  override suspend fun doWork(): Result = coroutineScope {
    val count = RepositoryProvider.getUserId()
    if (count <= 0) {
      // 当前无需同步，任务成功
      Result.success()
    } else {
      // A non-null returned error marks failure; an exception thrown by blockingGet is not caught
      // here.
      val error = RepositoryProvider.provideBookShelfRepository().pushCloudBookShelfAll(null).blockingGet()
      if (error != null) {
        // 如果发生异常，任务失败
        Result.failure()
      } else {
        Result.success()
      }
    }
  }
}
