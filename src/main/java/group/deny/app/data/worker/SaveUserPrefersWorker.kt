package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.tencent.mmkv.MMKV
import preference.PrefersList

/**
 * Saves the reading preferences the user chose ("gender", "tag_values", "tag_types"): kept on the
 * device first, then sent to v1/user.save_prefers.
 */
class SaveUserPrefersWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val gender = inputData.getInt("gender", 0)
        val values = inputData.getStringArray("tag_values").orEmpty()
        val types = inputData.getStringArray("tag_types").orEmpty()
        val list = ArrayList(values.indices.map { PrefersList(values[it], types.getOrElse(it) { "" }) })
        val repository = RepositoryProvider.providePreferenceRepository()
        repository.savePrefersList(list)
        MMKV.defaultMMKV().encode("prefers_gender", gender)
        val error = repository.saveUserPrefers(gender, list).ignoreElement().blockingGet()
        return if (error == null) Result.success() else Result.failure()
    }
}
