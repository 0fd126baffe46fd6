/*
 * Hosts ProfileFragment directly in the window's content view.
 */
package app.framework.common.ui.profile

import android.os.Bundle
import app.framework.common.BaseActivity

class ProfileActivity:BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment, and adding it again would
        // stack a duplicate.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(android.R.id.content, ProfileFragment())
        transaction.commit()
    }


    companion object {
        const val START_POSITION=0
    }
}
