package app.framework.common.ui.feedback.user

import android.os.Bundle
import app.framework.common.BaseActivity

class UserFeedBackActivity : BaseActivity() {
    companion object {
        const val startPage = 0
    }

    /**
     * A new UserFeedBackFragment is built only when savedInstanceState is null; otherwise the
     * restored one is kept. It is placed in the window's content view, not in a layout of its own.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.add(android.R.id.content, UserFeedBackFragment(), null)
        transaction.commit()
    }
}
