/*
 * Hosts WalletFragment as the whole content of this activity by putting it in the window's root
 * content container.
 */
package app.framework.common.ui.wallet

import android.os.Bundle

import app.framework.common.BaseActivity

class WalletActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, WalletFragment(), null)
            .commit()
    }
}
