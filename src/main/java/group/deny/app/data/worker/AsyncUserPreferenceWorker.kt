package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.preference.network.model.PrefersItemModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.tencent.mmkv.MMKV
import preference.PrefersList

/**
 * Sends the reading preferences kept on the device (SaveUserPrefersWorker keeps them) to the
 * server again, e.g. for an account that signed in later; with none kept there is nothing to do.
 */
class AsyncUserPreferenceWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val json = MMKV.defaultMMKV().decodeString("prefers_list", null) ?: return Result.success()
        val type = Types.newParameterizedType(List::class.java, PrefersItemModel::class.java)
        val kept = Moshi.Builder().build().adapter<List<PrefersItemModel>>(type).fromJson(json).orEmpty()
        if (kept.isEmpty()) return Result.success()
        val gender = MMKV.defaultMMKV().decodeInt("prefers_gender", 0)
        val list = ArrayList(kept.map { PrefersList(it.tagValue, it.tagType) })
        val error = RepositoryProvider.providePreferenceRepository().saveUserPrefers(gender, list).ignoreElement().blockingGet()
        return if (error == null) Result.success() else Result.failure()
    }
}
