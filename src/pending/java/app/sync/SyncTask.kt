/*
 * Runnable whose type picks one of two jobs, casting its untyped fields to what that job needs.
 * Type 0 posts a router event, then either defers the sync as a FeatureAdapter when offline or
 * runs it at once. It reschedules a failed sync for the next round and always runs the callback.
 * Other types merge cloud shelf books into one uid's local progress and record rows.
 */
package app.sync

import android.content.Context
import android.net.ConnectivityManager
import app.framework.common.FragmentEventRouter
import app.book.BookLibraryEntity
import app.book.CloudShelfEntity
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.elritix.data.database.LocalProvider
import transport.SyncTarget

class SyncTask(
  @JvmField val target: Any,
  @JvmField val payload: Any,
  @JvmField val retries: Int,
  @JvmField val extra: Any,
  @JvmField val type: Int
) : Runnable {

  override fun run() {
    // type 0 uploads pending events; any other type merges the cloud shelf into the local database
    when (type) {
      0 -> {
        val t = target as PopupActViewModel
        val pendingTarget = payload as SyncTarget
        val pendingRound = retries
        val callback = extra as Runnable
        // Code above the try, casts included, is outside the finally, so if it throws, the
        // callback never runs.
        val synchronizer = t.taskQueue

        try {
          val maxRetries = t.progressListener

          synchronizer.post(FragmentEventRouter(maxRetries, 7))

          val connectivityManager = t.context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

          val networkInfo = connectivityManager.activeNetworkInfo
          // A null activeNetworkInfo counts as offline, the same as a disconnected one.
          val hasNetwork = networkInfo != null && networkInfo.isConnected

          if (!hasNetwork) {
            synchronizer.post(FeatureAdapter(t, pendingTarget, pendingRound))
          } else {
            t.runSync(pendingTarget, pendingRound)
          }
        } catch (e: SynchronizationException) {
          // Only SynchronizationException is caught, and its retry uses the next round, so round 2
          // is rescheduled as 3. Other exceptions still escape after the finally.
          t.scheduler.retry(pendingTarget, pendingRound + 1)
        } finally {
          // Runs after success, after retry scheduling, or when an exception escapes.
          callback.run()
        }
      }

      else -> {
        val dbProvider = target as LocalProvider
        val books = payload as List<CloudShelfEntity>
        val uid = retries
        // Caller-owned set that collects ids of books with no record row; repeated ids are kept
        // once.
        val errors = extra as MutableSet<Int>

        val db = dbProvider.databaseHolder

        val recordDao = db.database.recordSyncer()
        val progressDao = db.database.progressDao()

        for ((index, book) in books.withIndex()) {
          val localEntity = progressDao.findOne(uid, book.bookId)

          if (localEntity == null) {
            // New rows get the current time in seconds minus the list index, so the cloud order
            // survives in the timestamps: at 1000 s the first book gets 1000 and the third 998.
            progressDao.insert(
              BookLibraryEntity(
                bookId = book.bookId,
                progressUpdateTime = System.currentTimeMillis() / 1000 - index,
                favorite = true,
                favTime = book.favTime,
                isGive = book.isGive,
                uid = uid,
                badgeText = book.badgeText,
                badgeColor = book.badgeColor
              )
            )
          } else {
            // Only these four fields decide whether the row is rewritten.
            val changed =
              localEntity.isGive != book.isGive ||
                localEntity.favTime != book.favTime ||
                localEntity.badgeColor != book.badgeColor ||
                localEntity.badgeText != book.badgeText

            if (changed) {
              // Mutates the fetched entity, also setting favorite and uid, then writes it back
              // through insert.
              localEntity.apply {
                this.isGive = book.isGive
                favorite = true
                favTime = book.favTime
                this.uid = uid
                badgeText = book.badgeText
                badgeColor = book.badgeColor
              }
              progressDao.insert(localEntity)
            }
          }

          val recordEntity = recordDao.findById(book.bookId)

          if (recordEntity != null) {
            // && binds tighter than ||, so an already set bookUpdateState stays true. Otherwise it
            // becomes true only when the cloud update time is newer and the last chapter differs,
            // e.g. 500 > 400 with chapter 12 versus 11.
            val isUpdateNeeded =
              book.bookUpdate > recordEntity.chapterUpdateTime &&
                book.lastChapterId != recordEntity.lastChapterId ||
                recordEntity.bookUpdateState

            // copy keeps all other record fields; recordUpdateTime is stamped in seconds and
            // recordState is set to 0.
            recordDao.save(
              recordEntity.copy(
                bookName = book.bookName,
                serialStatus = book.status,
                cover = book.cover,
                subclassName = book.subclassName,
                lastChapterId = book.lastChapterId,
                lastChapterTitle = book.lastChapterTitle,
                chapterUpdateTime = book.bookUpdate,
                recordUpdateTime = System.currentTimeMillis() / 1000,
                recordState = 0,
                bookUpdateState = isUpdateNeeded
              )
            )
          } else {
            // Books without a record are only reported here; no record is created for them.
            errors.add(book.bookId)
          }
        }
      }
    }
  }
}
