/*
 * Hosts the password-reset screen by placing a ResetPwdFragment in the content view, and uses the
 * view model's state to make Back return to the email-input step before leaving.
 */
package app.framework.common.ui.settings.email.resetpwd

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseActivity
import app.framework.common.ui.settings.email.EmailState

class ResetPwdActivity : BaseActivity() {

    lateinit var mViewModel: ResetPwdViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity, so the same instance and its state survive configuration
        // changes.
        mViewModel = ViewModelProvider(this, ResetPwdViewModel.Factory()).get(ResetPwdViewModel::class.java)

        // The fragment is added only on a fresh create; after a configuration change the restored
        // one is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(android.R.id.content, ResetPwdFragment(), null)
            }
        }
    }

    override fun onBackPressed() {
        // From any later step, the first Back press resets to INPUT_EMAIL and a second press
        // closes the screen.
        if (mViewModel.state.value == EmailState.INPUT_EMAIL) {
            super.onBackPressed()
        } else {
            mViewModel.state.value = EmailState.INPUT_EMAIL
        }
    }
}
