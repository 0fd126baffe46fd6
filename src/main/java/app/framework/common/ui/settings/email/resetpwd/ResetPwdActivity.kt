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
        mViewModel = ViewModelProvider(this, ResetPwdViewModel.Factory()).get(ResetPwdViewModel::class.java)

        // The fragment is added on every create, so a recreation after a configuration change adds
        // a second copy over the restored one.
        supportFragmentManager.commit {
            add(android.R.id.content, ResetPwdFragment(), null)
        }
    }

    /**
     * Back only leaves the screen from the email-input step; any later step returns to email input
     * instead of closing.
     */
    override fun onBackPressed() {
        if (mViewModel.state.value == EmailState.INPUT_EMAIL) {
            super.onBackPressed()
        } else {
            mViewModel.state.value = EmailState.INPUT_EMAIL
        }
    }
}
