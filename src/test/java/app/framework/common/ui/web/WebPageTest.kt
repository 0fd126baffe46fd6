package app.framework.common.ui.web

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.cozyread.app.R
import host.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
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
        assertTrue(URL(url).readText().contains("Privacy Policy"))
    }

    @Test
    fun refreshReloadsThePage() {
        val page = openPrivacy()
        val toolbar = page.findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.menu.performIdentifierAction(R.id.web_action_refresh, 0)
        assertEquals(1, shadowOf(webView(page)).reloadInvocations)
    }

    @Test
    fun menuReportSendsTheReportToTheServer() {
        val page = openPrivacy() as FragmentActivity
        page.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.web_action_more, 0)
        val fragment = page.supportFragmentManager.findFragmentByTag("ExternalWebFragment")!!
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
