/*
 * Hosts an ExternalWebFragment that shows a web page, taking the page url from either a deep link
 * or an intent extra. The companion launch builds that deep link and sends it to this app's own
 * package. onCreate reads the url back, derives the title-bar flag and source book id from the
 * url's own query, and adds the fragment once. Activity results are forwarded to the fragment by
 * its tag.
 */
package app.framework.common.ui.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import app.framework.common.BaseActivity

import deeplink.DeepLinkConfig

class ExternalWebActivity : BaseActivity() {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The tag must match the one used in onCreate; if no such fragment is found, the result
        // goes nowhere.
        supportFragmentManager.findFragmentByTag("ExternalWebFragment")?.takeIf { it is ExternalWebFragment }
            ?.onActivityResult(requestCode, resultCode, data)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A deep link carries the url as a query parameter, a plain intent as an extra.
        val data = intent.data
        val url = if (data == null) {
            intent.getStringExtra("url") ?: ""
        } else {
            data.getQueryParameter("url") ?: ""
        }
        val hideTitleBar =
            Uri.parse(url).getQueryParameter("titlebar") != "hide"
        // A url without source_book_id gets DEFAULT_ID.
        val sourceBookId = Uri.parse(url).getQueryParameter("source_book_id") ?: DEFAULT_ID
        // Skipped on recreation, since the fragment manager restores the existing fragment and
        // adding again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(
            android.R.id.content,
            ExternalWebFragment.newInstance(
                url,
                hideTitleBar = hideTitleBar,
                isAppendParams = false,
                sourceBookId = sourceBookId
            ),
            "ExternalWebFragment"
        ).commit()
    }

    companion object {
        private const val DEFAULT_ID = "0"

        fun start(context: Context, url: String) = launch(context, url)

        fun launch(context: Context, url: String) {
            val intent = Intent("elritix.intent.action.NAVIGATION")
            intent.addCategory("android.intent.category.DEFAULT")
            // The url travels encoded as a query parameter, which onCreate reads back with
            // getQueryParameter("url").
            intent.data = Uri.Builder().authority(DeepLinkConfig.AUTHORITY).scheme("cozyread").path("act")
                .appendQueryParameter("url", url).build()
            // Restricting the intent to this package means only an activity in this app can
            // resolve it.
            intent.setPackage(context.packageName)
            context.startActivity(intent)
        }
    }
}
