/*
 * Opens a screen whose content is a single PaymentLogFragment, added to the window's content
 * container.
 */
package app.framework.common.ui.payment.log

import android.os.Bundle
import app.framework.common.BaseActivity
import com.cozyread.app.R

class PaymentLogActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState != null) return
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment = PaymentLogFragment()
        transaction.add(android.R.id.content, fragment, null)
        transaction.commit()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
