package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider

/** Adds the book ("book_id") to the account's shelf on the server and keeps it on the local shelf. */
class AddToBookshelfWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val bookId = inputData.getInt("book_id", 0)
        if (bookId <= 0) return Result.failure()
        val error = RepositoryProvider.provideBookShelfRepository().addToDefaultLibrary(bookId).blockingGet()
        return if (error == null) Result.success() else Result.failure()
    }
}
