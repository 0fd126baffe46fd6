/*
 * Hosts the nickname editing screen by setting the shared layout and placing a NickNameFragment in
 * the window's content container.
 */
package app.framework.common.ui.profile.nickname

import android.os.Bundle
import app.framework.common.BaseActivity
import com.cozyread.app.R

class NickNameActivity : BaseActivity() {
    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        setContentView(R.layout.activity_mine_common)
        // replace swaps out any fragment already there, and commit schedules the change to run
        // asynchronously.
        supportFragmentManager
            .beginTransaction()
            .replace(android.R.id.content, NickNameFragment())
            .commit()
    }
}
