/*
 * Hosts the rewards screen: the activity only places a RewardsFragment in the window's content
 * area, and it supplies intent builders for opening itself and for reaching the lottery page
 * through a navigation intent.
 */
package app.framework.common.ui.rewards

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.framework.common.BaseActivity
import com.cozyread.app.R

class RewardsActivity : BaseActivity() {


    companion object {

        const val defaultPage = 0

        fun createIntent(context: Context): Intent = Intent(context, RewardsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(android.R.id.content, RewardsFragment(), null)
        transaction.commit()
    }

    object LotteryIntentFactory {

        fun createLotteryIntent(context: Context): Intent {
            val uri = Uri.Builder()
                .scheme(context.getString(R.string.navigation_uri_scheme))
                .authority(context.getString(R.string.navigation_uri_host))
                .path("lottery")
                .build()
            return Intent("elritix.intent.action.NAVIGATION", uri).apply {
                // Setting the package limits resolution of this implicit intent to components of
                // this same app.
                `package` = context.packageName
                addCategory(Intent.CATEGORY_DEFAULT)
            }
        }

    }
}
