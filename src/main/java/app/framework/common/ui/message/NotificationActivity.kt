/*
 * Opens the message centre for one message type by passing the type as an extra to a fragment
 * hosted in the content view.
 */
package app.framework.common.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.framework.common.BaseActivity

/**
 * The message centre: hosts NotificationFragment for one message type (the "type" extra).
 */
class NotificationActivity : BaseActivity() {

    companion object {
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, NotificationActivity::class.java).putExtra("type", type))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // If the "type" extra is missing, the type defaults to 0.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, NotificationFragment.newInstance(intent.getIntExtra("type", 0)))
                .commit()
        }
    }
}
