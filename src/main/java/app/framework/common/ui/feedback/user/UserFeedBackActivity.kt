package app.framework.common.ui.feedback.user

import android.os.Bundle
import app.framework.common.BaseActivity

class UserFeedBackActivity : BaseActivity() {
    companion object {
        const val startPage = 0
    }

    /**
     * A new UserFeedBackFragment is built on every onCreate, including when savedInstanceState is
     * non-null. It is placed in the window's content view, not in a layout of its own.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.add(android.R.id.content, UserFeedBackFragment(), null)
        transaction.commit()
    }
}
