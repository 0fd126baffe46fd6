/*
 * Shows the help center screen: it inflates the feedback layout, sets the toolbar title, attaches
 * click listeners to the toolbar navigation and two action views, and places a web fragment in the
 * container. The feedback and contact handlers open the user feedback screen behind a login check,
 * and screen, menu and click events are reported to Sensors Analytics.
 */
package app.framework.common.ui.help

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import app.framework.common.ui.bookdetail.DispatchingClickListener
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatchListener
import app.framework.common.ui.feedback.user.UserFeedBackActivity
import app.framework.common.ui.web.ExternalWebFragment
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.json.JSONObject
import app.ui.binding.FeedbackBinding

class FeedBackActivity : BaseActivity(), ScreenAutoTracker {
    lateinit var binding: FeedbackBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is inflated with no parent and then bound, and the lateinit binding must be set
        // here before any other member reads it.
        binding = FeedbackBinding.bind(layoutInflater.inflate(R.layout.activity_feed_back, null, false))
        setContentView(binding.root)

        val title = getString(R.string.title_feed_back)
        binding.toolbar.setTitle(title)
        binding.toolbar.setNavigationOnClickListener(DispatchingClickListener(this, 6))
        binding.feedbackActionMine.setOnClickListener(ClickDispatchListener(this, 6))
        binding.feedbackAction.setOnClickListener(ClickDispatcher(this, 5))

        // This runs on every onCreate, including recreation, so a fragment restored in the
        // container is replaced by a new instance.
        supportFragmentManager.commit {
            val feedBackLink = "https://h5.example/v1/h5/common/helpCenter.html"
            val h5Params = "0"
            val fragment = ExternalWebFragment.newInstance(feedBackLink, false, true, h5Params)
            replace(R.id.container, fragment)
        }
    }

    override fun getTrackProperties(): JSONObject {
        // The backslash stops Kotlin string templating, so the key is the literal "$title", and
        // its value matches the screen URL below.
        return JSONObject().put("\$title", "help_center")
    }

    override fun getScreenUrl(): String {
        return "help_center"
    }

    @SensorsDataInstrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            else -> {}
        }
        // The home item finishes the activity but still falls through to super and tracking, so
        // the returned value always comes from super.
        val onOptionsItemSelected = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return onOptionsItemSelected
    }

    fun onFeedbackClick(view: View) {
        requireLoginThen(this) {
            startActivity(Intent(this, UserFeedBackActivity::class.java))
        }
        // Tracking sits outside the lambda, so the click is recorded whether or not the
        // login-gated start runs.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun onContactUsClick(view: View) {
        requireLoginThen(this) {
            startActivity(Intent(this, UserFeedBackActivity::class.java))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
