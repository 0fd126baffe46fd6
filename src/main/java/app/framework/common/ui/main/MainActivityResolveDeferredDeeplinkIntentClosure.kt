/*
 * Handles a deferred deep-link URI. It first collects the query parameters named ndl_ with
 * non-blank values. It then branches on ddl_type to set the channel, send an analytics event and
 * route the link through DeepLinkRouter. The self-attribution branch also stores channel code and
 * media source in AppConfig, shared preferences and RepositoryProvider, then detaches the
 * attribution listener and its retries. After any non-null URI, the collected parameters go to the
 * ad conversion report and SdkManager's URI live data is reset to null.
 */
package app.framework.common.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri

import app.framework.common.SdkManager
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity

import app.link.DeepLinkRouter

import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.data.worker.WorkScheduler
import group.deny.attribution.AttributionManager
import group.deny.goodbook.common.config.AppConfig

internal class MainActivityResolveDeferredDeeplinkIntentClosure(
    private val activity: MainActivity
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // A null URI returns before anything is reported or the live data is reset.
        uri ?: return
        val params = mutableMapOf<String, String>()
        // For example, ?ndl_pid=x&ndl_c=&ref=y yields {ndl_pid=x}, because blank values and other
        // names are skipped.
        uri.queryParameterNames.forEach { key ->
            if (key.startsWith("ndl_")) {
                val value = uri.getQueryParameter(key)
                if (!value.isNullOrBlank()) {
                    params[key] = value
                }
            }
        }
        // An absent or unknown ddl_type matches no branch, but the report and reset below still
        // run.
        when (uri.getQueryParameter("ddl_type")) {
            "ddl_type_fb" -> {
                activity.handleChannel("fbads")
                SensorsAnalytics.track("facebook", params)
                // Only this branch catches exceptions from the router; in the other branches they
                // propagate.
                try {
                    DeepLinkRouter().openUrlWithSource(
                        activity,
                        uri.toString(),
                        "ddl_onelink"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "ddl_type_firebase" -> {
                // Handled only once per activity instance
                if (!activity.initialized) {
                    SensorsAnalytics.track("google", params)
                    activity.handleChannel("gads")
                    activity.initialized = true
                    val source = "ddl_google"
                    // If the router reports it did not open the link, login opens instead. Its
                    // source_page is the refer parameter, or ddl_google when refer is blank or
                    // absent.
                    if (!DeepLinkRouter().openUrlWithSource(activity, uri.toString(), source)) {
                        val refer = uri.getQueryParameter("refer").orEmpty()
                        Intent(activity, LoginActivity::class.java).apply {
                            putExtra(
                                "source_page",
                                refer.ifBlank { source }
                            )
                            activity.startActivity(this)
                        }
                    }
                }
            }
            "ddl_type_self_attribution" -> {
                val ndp = uri.getQueryParameter("ndl_pid").orEmpty()
                // A missing ndl_pid gives an empty media source. The added key also travels with
                // params into the conversion report.
                params["media_source"] = ndp
                SensorsAnalytics.track("selflink", params)
                val applicationContext = activity.applicationContext
                // Channel 16000 and the ndl_pid media source are set in memory, persisted under
                // the channel preferences, then passed to RepositoryProvider.
                AppConfig.isDefaultChannel = false
                AppConfig.channelCode = "16000"
                AppConfig.mediaSource = ndp
                applicationContext.getSharedPreferences("channel", Context.MODE_PRIVATE).edit()
                    .putString("fc", "16000")
                    .putString("media_source", ndp).apply()
                RepositoryProvider.setChannel(AppConfig.channelCode)
                RepositoryProvider.setMediaSource(AppConfig.mediaSource)
                DeepLinkRouter().openUrlWithSource(
                    activity,
                    uri.toString(),
                    "ddl_selflink"
                )

                // Stop listening for self attribution
                val attributionManager = AttributionManager.instance.value
                attributionManager.listener = null
                attributionManager.ndpId = ""
                val disposables = attributionManager.retrySubscriptions
                // Pending retry subscriptions are cleared only if any exist.
                if (disposables.size() > 0) {
                    disposables.clear()
                }
            }
            "ddl_type_onelink" -> {
                DeepLinkRouter().openUrlWithSource(
                    activity,
                    uri.toString(),
                    "ddl_onelink"
                )
            }
        }
        // Runs for every non-null URI, whether or not a ddl_type branch matched.
        WorkScheduler.reportAdCovert(params)
        SdkManager.uriLiveData.value = null
    }
}
