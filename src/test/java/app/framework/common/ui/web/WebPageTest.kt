/*
 * Tests the in-app web page against the local content server, opening it through the app's links
 * rather than by starting the activity directly. openPrivacy opens the privacy link as a guest and
 * checks that the activity it gets is ExternalWebActivity. Each test then works with that page's
 * WebView, toolbar menu or the dialogs the page's fragment adds to its child fragment manager.
 */
package app.framework.common.ui.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import app.framework.common.ui.main.MainActivity
import com.cozyread.app.R
import host.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The in-app web page on the local content server's pages, opened as the app's links open it. */
class WebPageTest : ScreenTest() {

    private fun webView(page: Activity) = page.findViewById<WebView>(R.id.web_view)!!

    private fun openPrivacy(): Activity {
        startAsGuest()
        val page = link("https://h5/privacy")
        assertEquals(ExternalWebActivity::class.java, page.javaClass)
        return page
    }

    @Test
    fun h5LinkLoadsTheServersPage() {
        val page = openPrivacy()
        val url = shadowOf(webView(page)).lastLoadedUrl
        assertTrue(url, url.startsWith(System.getProperty("cozyread.base_url") + "h5/privacy"))
        // Fetches that URL over the network, outside the WebView, to check that the server really
        // serves the page there.
        assertTrue(URL(url).readText().contains("Privacy Policy"))
    }

    @Test
    fun h5DeepLinkOpensThePageThroughTheMainScreen() {
        startAsGuest()
        // Uri.encode escapes the inner URL's colon and slashes, so it stays a single url query
        // parameter of the deep link.
        val intent = Intent("elritix.intent.action.NAVIGATION", Uri.parse("cozyread://navigator/h5?url=" + Uri.encode("https://h5/terms")))
            .addCategory(Intent.CATEGORY_DEFAULT).setPackage(app.packageName)
        // Checks that the manifest routes this implicit intent to MainActivity before the test
        // builds that activity with an explicit class name.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent.setClassName(app, MainActivity::class.java.name)).setup().get()
        val page = startNext(main)
        assertEquals(ExternalWebActivity::class.java, page.javaClass)
        assertTrue(shadowOf(webView(page)).lastLoadedUrl.startsWith(System.getProperty("cozyread.base_url") + "h5/terms"))
    }

    @Test
    fun refreshReloadsThePage() {
        val page = openPrivacy()
        val toolbar = page.findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.menu.performIdentifierAction(R.id.web_action_refresh, 0)
        // A count of exactly 1 shows that the refresh action reloads once.
        assertEquals(1, shadowOf(webView(page)).reloadInvocations)
    }

    @Test
    fun menuReportSendsTheReportToTheServer() {
        val page = openPrivacy() as FragmentActivity
        page.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.web_action_more, 0)
        val fragment = page.supportFragmentManager.findFragmentByTag("ExternalWebFragment")!!
        // The menu dialog is a child of the web fragment, and its view exists only after the
        // fragment transaction runs, so the test waits for it.
        assertTrue(until { (fragment.childFragmentManager.findFragmentByTag("MenuDialog") as? MenuDialog)?.view != null })
        (fragment.childFragmentManager.findFragmentByTag("MenuDialog") as MenuDialog).requireView().findViewById<View>(R.id.report)!!.performClick()
        assertTrue(until { (fragment.childFragmentManager.findFragmentByTag("WebReportDialog") as? WebReportDialog)?.view != null })
        val report = fragment.childFragmentManager.findFragmentByTag("WebReportDialog") as WebReportDialog
        report.requireView().findViewById<EditText>(R.id.report_error_edit_input)!!.setText("The page is blank")
        report.requireView().findViewById<View>(R.id.submit)!!.performClick()
        // The dialog closes once the server took the report.
        assertTrue(until { report.dialog?.isShowing != true })
    }
}
