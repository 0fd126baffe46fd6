/*
 * Shows account settings by placing an AccountSettingFragment as the activity's whole content once
 * the activity is created.
 */
package app.framework.common.ui.settings.account

import android.os.Bundle
import app.framework.common.BaseActivity

class AccountSettingActivity : BaseActivity() {

    companion object {

        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        with(supportFragmentManager.beginTransaction()) {

            // Using the window's root content view means no layout file is needed, and replace
            // removes any fragment already in that container.
            replace(android.R.id.content, AccountSettingFragment())
            commit()
        }
    }
}
