/*
 * Shows the login screen by placing a LoginFragment over the activity's whole content area, and
 * Starter launches it without expecting a result.
 */
package app.framework.common.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.framework.common.BaseActivity

class LoginActivity : BaseActivity() {

    companion object {
        const val requestCode = 0
        const val KEY_DATA = "login_data"
        const val EXTRA_IS_LOGIN = "is_login"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fm = supportFragmentManager
        // Uses the root content view as the container, so no layout file is needed.
        fm.beginTransaction()
            .replace(android.R.id.content, LoginFragment())
            .commit()
    }

    object Starter {
        fun start(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }
    }
}
