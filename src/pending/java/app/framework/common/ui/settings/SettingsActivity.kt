package app.framework.common.ui.settings

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.cozyread.app.R

class SettingsActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)

        // The fragment goes into the window's root content container, the same parent that holds
        // the layout set above.
        supportFragmentManager.commit {
            replace(android.R.id.content, SettingsFragment(), null)
        }
    }
}
