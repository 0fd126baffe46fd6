/*
 * Hosts the payment screen: on a fresh creation it adds a PaymentFragment over the content view,
 * set up from intent extras and a source page, and logs a view_pay event. Activity results are
 * passed on to that fragment, and createIntent builds the launch intent.
 */
package app.framework.common.ui.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.appsflyer.AppsFlyerLib
import group.deny.app.analytics.AnalyticsTracker

class PayActivity : BaseActivity() {
    private var sourcePage: String = "other"
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Finds the fragment by the same tag used when adding it, and forwards nothing if it is
        // absent.
        supportFragmentManager.findFragmentByTag("PaymentFragment")?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data = intent.data
        // Without a URI the extra is used, and a missing extra gives an empty string; with a URI,
        // a missing parameter keeps the "other" default.
        if (data == null) {
            sourcePage = intent.getStringExtra("source_page") ?: ""
        } else {
            data.getQueryParameter("source_page")?.let {
                sourcePage = it
            }
        }

        // The fragment is added only on a fresh onCreate; after a restore from
        // savedInstanceState the fragment manager brings back the existing one.
        if (savedInstanceState == null) supportFragmentManager.commit {
            val paymentFragment = PaymentFragment.newInstance(
                autoBack = intent.getBooleanExtra("auto_back", false),
                source = intent.getStringExtra("source"),
                sourcePage = sourcePage,
                eventId = intent.getStringExtra("event_id"),
                eventType = intent.getStringExtra("event_type"),
            )
            add(
                android.R.id.content,
                paymentFragment,
                "PaymentFragment"
            )
        }

        // This runs outside the savedInstanceState check, so the event is logged on every
        // creation, recreations included.
        AppsFlyerLib.getInstance().logEvent(AnalyticsTracker.mContext, "view_pay", null)
    }

    companion object PayIntentFactory {
        /**
         * @param sourcePage 来源页面
         */
        fun createIntent(
            context: Context,
            autoBack: Boolean = false,
            source: String? = null,
            sourcePage: String = "other"
        ): Intent {
            // event_id and event_type are never put here, so onCreate passes null for them to the
            // fragment.
            return Intent(context, PayActivity::class.java).apply {
                putExtra("auto_back", autoBack)
                if (source != null) {
                    putExtra("source", source)
                }
                putExtra("source_page", sourcePage)
            }
        }
    }
}
