/*
 * Routes links to in-app web pages, an external browser or native screens. open, openUrl and
 * openUrlWithSource all reach openUri. Links to the h5 or h5cdn hosts are rewritten onto the
 * configured H5 base URL and shown in the in-app web activity, while other http links go to a
 * browsable view intent. cozyread links are screened by accountRoutes, matched against routeRules
 * and rebuilt as an app navigation URI. RouteRules reads the shared routeRules list, so its order
 * decides which rule wins.
 */
package app.link

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.web.ExternalWebActivity
import com.cozyread.app.R
import config.WebConfig
import kotlin.text.Regex

/**
 * 深链路由器
 * 处理 cozyread:// scheme 和 H5 URL 的导航
 */
object DeepLinkRouter {

    /** Callers write the router as a constructor call, `DeepLinkRouter()`; it is this object. */
    operator fun invoke() = this

    fun open(context: Context, uri: Uri) = openUri(context, uri)

    /**
     * Trims the string before parsing, so surrounding spaces do not change the scheme or host that
     * openUri sees.
     */
    fun openUrl(context: Context, url: String) = openUri(context, Uri.parse(url.trim()))

    fun isInternalLink(uriString: String) = RouteRules.isInternalLink(uriString)

    /** cozyread:// scheme 到原生页面的路由规则 */
    @JvmField
    val routeRules: List<Pair<Regex, Boolean>> = listOf(
        // (pattern, requiresLogin)
        Regex("/pay\$") to true,
        Regex("/novel/read/\\d+(?:/\\d+)?\$") to false,
        Regex("/novel/detail/\\d+\$") to false,
        Regex("/lottery\$") to false,
        Regex("/actcenter\$") to false,
        Regex("/notification\$") to true,
        Regex("/notification/.*+\$") to true,
        Regex("/log/pay\$") to true,
        Regex("/log/premium\$") to true,
        Regex("/genre\$") to false,
        Regex("/genre/\\d+\$") to false,
        Regex("/ranking/.*+\$") to false,
        Regex("/ranking\$") to false,
        Regex("/more/\\d+\$") to false,
        Regex("/recommend/\\d+\$") to false,
        Regex("/discount/zone/\\d+\$") to false,
        Regex("/search\$") to false,
        Regex("/account/link\$") to false,
        Regex("/settings\$") to false,
        Regex("/account/info\$") to false,
        Regex("/member/payment\$") to false,
        Regex("/member/update\$") to false,
        Regex("/novel/preview/\\d+\$") to false,
        Regex("/tagbooks\$") to false,
        Regex("/channel/\\d+\$") to false,
    )

    /** 需要特殊处理的路由（不交给原生处理） */
    @JvmField
    val accountRoutes: List<Regex> = listOf(
        Regex("/account/info"),
    )

    /**
     * Returns false only when a cozyread link is refused, either for a logged-in guest on an
     * account route or for a login-only route without a positive user id; every other input
     * returns true, including an unknown scheme or a failed startActivity.
     */
    fun openUri(context: Context, uri: Uri): Boolean {
        val urlStr = uri.toString().trim()
        when {
            urlStr.startsWith("http") -> {
                when (uri.host) {
                    "h5cdn" -> {
                        val realUrl = urlStr.replace("https://h5cdn/", WebConfig.H5_BASE_URL, true)
                        ExternalWebActivity.start(context, realUrl)
                        return true
                    }
                    "h5" -> {
                        val realUrl = urlStr.replace("https://h5/", WebConfig.H5_BASE_URL, true)
                        ExternalWebActivity.start(context, realUrl)
                        return true
                    }
                }
                // For any other host, a missing handler makes startActivity throw; the exception
                // is only logged and the link still counts as handled.
                try {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        addCategory(Intent.CATEGORY_DEFAULT)
                        data = Uri.parse(urlStr)
                    }
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
            uri.scheme == "cozyread" -> {
                // A missing path becomes an empty string, which matches no rule and so routes to
                // home.
                val path = uri.path.orEmpty()
                val shouldBlock = accountRoutes.any { it.containsMatchIn(path) }
                if (shouldBlock) {
                    val loggedIn = RepositoryProvider.store.getUserId() > 0
                    val isGuest = !RepositoryProvider.isOfficialUser()
                    // A logged-in guest is refused account routes; a logged-out
                    // user falls through to the normal rules.
                    if (loggedIn && isGuest) return false
                }

                // The first matching rule decides both values; e.g. /log/pay is caught by /pay$
                // before its own rule because patterns have no start anchor, and /novel/read/12/3
                // matches the read rule without needing login.
                val (matched, requiresLogin) = RouteRules.matchRule(path)

                // The query and fragment are kept, while the scheme is replaced by the
                // navigation_uri_scheme resource and the authority by navigator. An unmatched path
                // is replaced by home.
                val finalUri = uri.buildUpon()
                    .scheme(context.getString(R.string.navigation_uri_scheme))
                    .authority("navigator")
                    .path(if (matched) path else "home")
                    .build()

                if (requiresLogin && RepositoryProvider.getUserId() <= 0) {
                    return false
                }

                try {
                    val intent = Intent("elritix.intent.action.NAVIGATION").apply {
                        addCategory(Intent.CATEGORY_DEFAULT)
                        data = finalUri
                        setPackage(context.packageName)
                        // Reader links bring an existing reader activity to the front instead of
                        // stacking a new one.
                        if (path.startsWith("/novel/read")) {
                            setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        }
                    }
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
        }
        return true
    }

    fun openUrlWithSource(
        context: Context,
        url: String,
        sourcePage: String = "other",
        source: String = "0",
    ): Boolean {
        val parsed = Uri.parse(url.trim())
        // Opaque URIs such as mailto:x are rejected first, because getQueryParameter throws
        // UnsupportedOperationException for them.
        if (parsed.isOpaque) return false

        val refer = parsed.getQueryParameter("refer")
        val result = if (refer != null) {
            val withRef = parsed.buildUpon()
                .appendQueryParameter("source_page", refer)
                .appendQueryParameter("source_book_id", source)
                .build()
            openUri(context, withRef)
        } else {
            val withDefault = parsed.buildUpon()
                .appendQueryParameter("source_page", sourcePage)
                .appendQueryParameter("source_book_id", source)
                .build()
            openUri(context, withDefault)
        }
        return result
    }

    /**
     * 路由规则匹配器
     */
    object RouteRules {
        /**
         * Scans routeRules in list order and stops at the first pattern found anywhere in the
         * path; e.g. /foo/search matches /search$. With no match, the result is false for both
         * values.
         */
        fun matchRule(path: String): Pair<Boolean, Boolean> {
            for ((pattern, requiresLogin) in routeRules) {
                if (pattern.containsMatchIn(path)) {
                    return true to requiresLogin
                }
            }
            return false to false
        }

        fun isInternalLink(uriString: String): Boolean {
            // normalizeScheme lowercases the scheme, so COZYREAD links pass the cozyread check,
            // while the http prefix test reads the raw string.
            val uri = Uri.parse(uriString).normalizeScheme()
            // H5 同站链接
            if (uriString.startsWith("http") && uri.host == "h5") {
                return true
            }
            if (uri.scheme != "cozyread") {
                return false
            }
            // Only whether a rule matches counts here; the login requirement is ignored.
            if (!matchRule(uri.path ?: "").first) {
                return false
            }
            return true
        }
    }
}
