/*
 * Downloads a book's uncached chapters and reports progress as a fraction. It reads the catalog,
 * price info and cached chapter ids through blocking Rx calls, builds an id list from them, then
 * fetches the chapters one at a time.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

class DownloadBookWorker(context: Context, params: WorkerParameters) :
  CoroutineWorker(context, params) {

  override suspend fun doWork(): Result = coroutineScope {
    try {
      val bookId = inputData.getInt("book_id", -1)
      val ignoreCache = inputData.getBoolean("ignore_cache", false)
      val subscribeOnly = inputData.getBoolean("subscribe_only", false)

      val repository = RepositoryProvider.provideBookRepository()
      val catalog = repository.getBookAdStatus(bookId, false).blockingGet()
      val priceInfo = repository.getBookChapterList(bookId).blockingGet()
      // Cached ids are strings, so every chapter id is compared through toString.
      val cachedIds = repository.getCachedChapterIds(bookId).blockingFirst()

      val ids = mutableListOf<Int>()
      if (priceInfo.autoBuy) {
        ids.addAll(
          catalog.filter { it.id.toString() !in cachedIds }.map { it.id }
        )
      } else {
        // Without auto-buy, free chapters (vip == 0) are queued unless subscribeOnly, then the
        // uncached ids from priceInfo.chapterIds.
        if (!subscribeOnly) {
          ids.addAll(
            catalog.filter { it.vip == 0 && it.id.toString() !in cachedIds }
              .map { it.id }
          )
        }
        ids.addAll(priceInfo.chapterIds.filter { it.toString() !in cachedIds })
      }

      val count = ids.size
      for (index in ids.indices) {
        val chapterId = ids[index]
        // Progress is index / count, set after each chapter loads, so for 4 chapters it reads 0,
        // 0.25, 0.5, 0.75.
        repository.getChapter(
          bookId,
          chapterId,
          ignoreCache,
          false
        )
          .doOnSuccess { it ->
            // 设置任务进度
            runBlocking { setProgress(workDataOf("download_progress" to index * 1F / count)) }
          }
          .blockingGet()
      }
      Result.success()
    } catch (e: Exception) {
      Result.failure()
    }
  }
}
