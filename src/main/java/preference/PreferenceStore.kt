package preference

import android.content.SharedPreferences

/**
 * The app's shared preference files, opened once at start by MatrixApplication. The code reads
 * each under a second name: globalPref as mPreferences, globalPref2 as mPreferences2 and
 * selectEnvironmentName as mEnvironmentPreference.
 */
object PreferenceStore {
    lateinit var globalPref: SharedPreferences
    lateinit var globalPref2: SharedPreferences
    lateinit var selectEnvironmentName: SharedPreferences

    val mPreferences: SharedPreferences get() = globalPref
    val mPreferences2: SharedPreferences get() = globalPref2
    val mEnvironmentPreference: SharedPreferences get() = selectEnvironmentName
}
