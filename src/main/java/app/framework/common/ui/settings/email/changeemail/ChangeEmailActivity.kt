package app.framework.common.ui.settings.email.changeemail

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseActivity
import app.framework.common.ui.settings.email.EmailState

class ChangeEmailActivity : BaseActivity() {

    lateinit var mViewModel: ChangeEmailViewModel

    companion object {
        const val NONE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this activity, so the hosted fragment can share the same
        // instance and its emailState drives both screens.
        mViewModel = ViewModelProvider(this, ChangeEmailViewModel.ViewModelFactory()).get(ChangeEmailViewModel::class.java)
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            // The fragment is added on first creation only; after recreation it is restored.
            transaction.add(android.R.id.content, ChangeEmailFragment())
            transaction.commit()
        }
    }

    // Leaves the screen only from the first step; any other step returns to email input.
    override fun onBackPressed() {
        // A null state also falls to the else branch and resets to INPUT_EMAIL instead of leaving.
        when (mViewModel.emailState.value) {
            EmailState.INPUT_EMAIL -> super.onBackPressed()
            else -> mViewModel.emailState.value = EmailState.INPUT_EMAIL
        }
    }

}
