/*
 * Hosts the bind-email or forgot-password flow. It creates the BindEmailViewModel, reads a code
 * type from the launching intent, and shows a fragment built with that type in the content area.
 * Back presses read the view model's current step, so only the INPUT_EMAIL step lets the activity
 * close.
 */
package app.framework.common.ui.settings.email.bindemail

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseActivity
import app.framework.common.ui.settings.email.EmailState

internal class BindEmailOrForgotPwdActivity : BaseActivity() {
    lateinit var mViewModel: BindEmailViewModel
    var codeType: String = "bind"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this, BindEmailViewModel.Factory()).get(
            BindEmailViewModel::class.java)

        // If the intent has no such extra, the flow uses "bind".
        codeType = intent.getStringExtra("type_key_code_type")
                ?: "bind"

        supportFragmentManager.commit {
            replace(android.R.id.content,
                    BindEmailOrForgotPwdFragment.newInstance(codeType))
        }
    }

    override fun onBackPressed() {
        // Any later step returns to the email input step instead of closing.
        if (mViewModel.stateLiveData.value == EmailState.INPUT_EMAIL) {
            super.onBackPressed()
        } else {
            // Setting the value directly requires the main thread; this is the step value the back
            // press reads above.
            mViewModel.stateLiveData.value = EmailState.INPUT_EMAIL
        }

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
