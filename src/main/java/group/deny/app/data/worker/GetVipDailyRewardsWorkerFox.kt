/*
 * Requests the VIP daily reward for a user with a positive id and returns it as output data under
 * `OUTPUT_STR`. The reward time is saved after the request whatever its outcome. Failure is
 * returned when there is no user or the request fails.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.VipDataRepository

class GetVipDailyRewardsWorkerFox(context: Context, params: WorkerParameters) :
        CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        if (RepositoryProvider.getUserId() <= 0) {
            return Result.failure()
        }

        var result: Data? = null
        val repository = VipDataRepository(RepositoryProvider.store)
        repository.getVIPDailyRewards().doOnSuccess {
            // For example, a reward of 50, a premium name of Gold and `hasReceived` true give the
            // string "50,Gold,true".
            result = workDataOf("OUTPUT_STR" to "${it.reward},${it.premiumName},${it.hasReceived}")
        }.ignoreElement().blockingGet()
        RepositoryProvider.provideSystemRepository().saveVipRewardsTime()
        // `result` stays null when the request errored, because `doOnSuccess` never ran, so this
        // returns failure.
        return result?.let { Result.success(it) } ?: Result.failure()
    }
}
