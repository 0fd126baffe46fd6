/*
 * Opens the settings screen: show starts this activity from any context, and onCreate inflates a
 * layout, then places a fresh SettingsFragment into the window's root content container.
 */
package app.framework.common.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.cozyread.app.R

class SettingsActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0

        fun show(context: Context) = context.startActivity(Intent(context, SettingsActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)

        supportFragmentManager.commit {
            // The root content container also holds the layout inflated above, so the fragment's
            // view is added beside that layout rather than inside it.
            replace(android.R.id.content, SettingsFragment(), null)
        }
    }
}
