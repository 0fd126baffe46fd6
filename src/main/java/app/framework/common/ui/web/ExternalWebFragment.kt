/*
 * Reads its arguments in onViewCreated to set up the toolbar, the WebView and the address, then
 * loads it. The companion's functions take the fragment as a parameter and serve the toolbar,
 * refresh and close handlers. Page titles go both to the toolbar and to the activity-scoped
 * WebReportStateViewModel. showMenu opens a dialog whose report action attaches a screenshot file.
 */
package app.framework.common.ui.web

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.framework.common.BaseBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.SwitchClickListener
import app.link.DeepLinkRouter
import app.ui.binding.WebPageBinding
import com.cozyread.app.R
import java.io.File

/**
 * The in-app web page: a URL in a WebView (the app's own links open through DeepLinkRouter), with
 * a title bar, pull to refresh, a progress bar and a menu (back, forward, refresh, report).
 * Written from what its activities and the shared listeners call on it.
 */
class ExternalWebFragment : BaseBindingFragment<WebPageBinding>() {

    companion object {
        /** Callers pass [hideTitleBar] true to keep the title bar (the activity: unless the page asks titlebar=hide). */
        fun newInstance(url: String, hideTitleBar: Boolean = true, isAppendParams: Boolean = false, sourceBookId: String = "0") =
            ExternalWebFragment().apply {
                // The flag is stored as title_bar, which onViewCreated reads as the toolbar's
                // visibility; source_book_id is only sent when append_params is true.
                arguments = bundleOf("url" to url, "title_bar" to hideTitleBar, "append_params" to isAppendParams, "source_book_id" to sourceBookId)
            }

        /** Back in the page's history; on its first page the screen closes. */
        fun onNavigationClick(fragment: ExternalWebFragment, view: View?) {
            val webView = fragment.mBinding.webView
            // With no page to go back to, the whole activity finishes, not just this fragment.
            if (webView.canGoBack()) webView.goBack() else fragment.requireActivity().finish()
        }

        fun handleCloseClick(fragment: ExternalWebFragment, view: View?) = fragment.requireActivity().finish()

        fun handleRefresh(fragment: ExternalWebFragment) = fragment.mBinding.webView.reload()

        fun onToolbarMenuClick(fragment: ExternalWebFragment, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.web_action_refresh -> handleRefresh(fragment)
                R.id.web_action_more -> fragment.showMenu()
            }
            // Every item, known or not, is reported as handled.
            return true
        }
    }

    /**
     * Scoped to the host activity, so it outlives this fragment and is shared with whatever else
     * in that activity reads it.
     */
    private val stateViewModel: WebReportStateViewModel by activityViewModels()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        WebPageBinding.bind(inflater.inflate(R.layout.web_page, container, false))

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        mBinding.toolbar.isVisible = args.getBoolean("title_bar", true)
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mBinding.toolbar.setNavigationOnClickListener(SwitchClickListener(this, 26))
        mBinding.toolbar.menu.add(0, R.id.web_action_refresh, 0, R.string.web_refresh)
        mBinding.toolbar.menu.add(0, R.id.web_action_more, 1, R.string.web_more)
        mBinding.toolbar.setOnMenuItemClickListener { onToolbarMenuClick(this, it) }
        mBinding.webRefreshLayout.setOnRefreshListener { handleRefresh(this) }
        // JavaScript and DOM storage are switched on for every page this view loads.
        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.settings.domStorageEnabled = true
        mBinding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Web pages stay in this view; the app's own links (cozyread://...) open their screens.
                val scheme = request.url.scheme
                // Returning false lets the WebView load http and https itself; any other scheme,
                // including a null one, goes to DeepLinkRouter, and returning true stops the
                // WebView.
                if (scheme == "http" || scheme == "https") return false
                DeepLinkRouter.openUrl(requireContext(), request.url.toString())
                return true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                // Ends the pull-to-refresh spinner however the load was started.
                mBinding.webRefreshLayout.isRefreshing = false
            }
        }
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                mBinding.webProgress.progress = newProgress
                // The bar hides at 100 and shows again when the next load reports less.
                mBinding.webProgress.isVisible = newProgress < 100
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                mBinding.toolbar.title = title
                stateViewModel.message.value = title.orEmpty()
            }
        }
        var uri = Uri.parse(args.getString("url").orEmpty())
        if (args.getBoolean("append_params")) {
            // With append_params, two parameters join the existing query: an address ending in
            // ?id=3 gains lang set to the app language and source_book_id=12 for book 12, encoded
            // by Uri.Builder.
            uri = uri.buildUpon().appendQueryParameter("lang", RepositoryProvider.getAppLanguage())
                .appendQueryParameter("source_book_id", args.getString("source_book_id")).build()
        }
        mBinding.webView.loadUrl(uri.toString())
    }

    /** The page menu; a report carries the page's address and a screenshot of it. */
    fun showMenu() {
        val menu = MenuDialog()
        menu.onActionSelected = { action ->
            val webView = mBinding.webView
            when (action) {
                Action.REFRESH -> webView.reload()
                // Back and forward do nothing at either end of the history.
                Action.BACK -> if (webView.canGoBack()) webView.goBack()
                Action.FORWARD -> if (webView.canGoForward()) webView.goForward()
                Action.REPORT -> WebReportDialog().apply {
                    // The screenshot is taken when the action is picked, before the dialog covers
                    // the page.
                    arguments = bundleOf("web_url" to webView.url, "photo_file" to screenshot(webView))
                }.show(childFragmentManager, "WebReportDialog")
            }
            menu.dismiss()
        }
        menu.show(childFragmentManager, "MenuDialog")
    }

    private fun screenshot(view: View): String {
        // A view not yet measured has no pixels to draw, so no file is written.
        if (view.width == 0 || view.height == 0) return ""
        // RGB_565 drops alpha and uses two bytes a pixel; JPEG holds no alpha anyway.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
        view.draw(Canvas(bitmap))
        // One fixed cache file, so each report overwrites the previous screenshot.
        val file = File(requireContext().cacheDir, "web_report.jpg")
        // use closes the stream even if compress throws; the quality is 80 of 100.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return file.absolutePath
    }
}
