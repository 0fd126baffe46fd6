/*
 * Switches the stored environment setting chosen in the settings radio group. It first deletes the
 * app's data directory and clears MMKV on an IO thread. It then stores the chosen environment name
 * along with a modified flag, and kills the process so the next launch starts with the new value.
 * The fragment passes an instance as the coroutine block, so it runs in the view's lifecycle
 * scope.
 */
package app.framework.common.ui.settings

import android.os.Process
import android.widget.RadioGroup
import com.cozyread.app.R
import com.tencent.mmkv.MMKV
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preference.PreferenceStore

internal class SettingsFragmentEnsureListenersClosure8x1(
    private val group: RadioGroup,
    private val fragment: SettingsFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Wipe local app data before switching environment
        withContext(Dispatchers.IO) {
            File("data/data/" + fragment.requireContext().packageName).deleteRecursively()
            MMKV.defaultMMKV().clearAll()
            MMKV.defaultMMKV().clearMemoryCache()
        }
        // Runs back on the launching dispatcher after the wipe. Ids map to the same names the
        // fragment reads, and any other id falls back to test.
        when (group.checkedRadioButtonId) {
            R.id.about_environment1 -> {
                val editor = PreferenceStore
                    .mEnvironmentPreference
                    .edit()
                // commit writes synchronously, so the values reach disk before the process is
                // killed below.
                editor.putString("current_environment", "test").commit()
                editor.putBoolean("modify_environment", true).commit()
                editor.apply()
            }
            R.id.about_environment2 -> {
                val editor = PreferenceStore
                    .mEnvironmentPreference
                    .edit()
                editor.putString("current_environment", "stage").commit()
                editor.putBoolean("modify_environment", true).commit()
                editor.apply()
            }
            R.id.about_environment3 -> {
                val editor = PreferenceStore
                    .mEnvironmentPreference
                    .edit()
                editor.putString("current_environment", "product").commit()
                editor.putBoolean("modify_environment", true).commit()
                editor.apply()
            }
            else -> {
                val editor = PreferenceStore
                    .mEnvironmentPreference
                    .edit()
                editor.putString("current_environment", "test").commit()
                editor.putBoolean("modify_environment", true).commit()
                editor.apply()
            }
        }
        // Ends the process once the write is done; nothing after this line runs.
        Process.killProcess(Process.myPid())
    }
}
