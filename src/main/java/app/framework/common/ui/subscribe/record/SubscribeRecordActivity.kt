/*
 * Hosts the record screen by setting the shared layout and adding SubscribeRecordFragment into the
 * content view.
 */
package app.framework.common.ui.subscribe.record

import android.os.Bundle
import app.framework.common.BaseActivity
import com.cozyread.app.R

class SubscribeRecordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment itself and adding again would stack a copy.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(android.R.id.content, SubscribeRecordFragment(), null)
            transaction.commit()
        }
    }
}
