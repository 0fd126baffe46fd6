/*
 * Hosts SettingsFragment2 in the activity's content view.
 */
package app.framework.common.ui.settings

import android.os.Bundle
import app.framework.common.BaseActivity

class AboutActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would duplicate it.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(android.R.id.content, SettingsFragment2(), null)
        }.commit()
    }
}
