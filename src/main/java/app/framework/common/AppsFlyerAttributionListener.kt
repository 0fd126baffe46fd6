/*
 * Turns AppsFlyer conversion and app-open data into deep-link handling and, on a first non-organic
 * install, into a channel switch. An af_ddl value is URL-decoded and passed to
 * SdkManager.handleOnelinkDeepLink. On a first launch marked Non-organic the media source becomes
 * AppConfig.mediaSource under channel 12000. The settings are saved to the "channel" preferences
 * and RepositoryProvider, and any deep_link_value is forwarded with that source attached.
 */
package app.framework.common

import android.app.Application
import android.content.Context
import androidx.core.net.toUri
import app.framework.common.injection.RepositoryProvider
import com.appsflyer.AppsFlyerConversionListener
import group.deny.goodbook.common.config.AppConfig
import java.net.URLDecoder

class AppsFlyerAttributionListener(application: MatrixApplication) : AppsFlyerConversionListener {
    val application: Application = application

    override fun onConversionDataSuccess(map: Map<String, Any>?) {
        map.toString()
        if (map != null) {
            // af_ddl must be a String when present, since it is cast before UTF-8 decoding.
            val appsflyerDeeplink = map["af_ddl"]
            var relativeUrl: String = ""
            if (appsflyerDeeplink != null) {
                val decodedUrl = URLDecoder.decode( appsflyerDeeplink as String, "UTF-8")
                SdkManager.handleOnelinkDeepLink(decodedUrl, "", false, application)
                // The tiktok event is reported only when af_ddl arrived together with
                // is_first_launch equal to "true".
                val is_first_launch = map["is_first_launch"]?.toString() ?: ""
                if(is_first_launch == "true") {
                    SdkManager.reportEvent("tiktok")
                }
            }
            val is_first_launch = map["is_first_launch"]?.toString() ?: ""
            // first requires is_first_launch "true" and af_status Non-organic, so relativeUrl
            // below is set exactly when first is true.
            var first = is_first_launch == "true" &&  map["af_status"] == "Non-organic"
            if (map["af_status"] != null && map["af_status"] == "Non-organic" && first) {
                // A missing or non-String media_source falls back to af, e.g.
                // {is_first_launch=true, af_status=Non-organic} yields mediaSource af.
                if (map["media_source"] != null && map["media_source"] is String) {
                    relativeUrl = map["media_source"] as String
                } else {
                    relativeUrl = "af"
                }
            }
            // Organic installs and later launches skip the report and leave channel settings
            // untouched.
            if (first) {
                // af处理
                SdkManager.reportEvent(relativeUrl)

                AppConfig.useDefaultChannel = false
                AppConfig.channel = "12000"
                AppConfig.mediaSource = relativeUrl
                application.getSharedPreferences("channel", Context.MODE_PRIVATE)
                    .edit()
                    .putString("fc", AppConfig.channel)
                    .putString("media_source", AppConfig.mediaSource)
                    .apply()
                RepositoryProvider.setChannel(AppConfig.channel)
                RepositoryProvider.setMediaSource(AppConfig.mediaSource)

                val deepLinkValue = map["deep_link_value"]
                if (deepLinkValue != null) {
                    val decodedUrl = URLDecoder.decode( deepLinkValue as String, "UTF-8")
                    // The same media source is appended as ddl_media_source and passed as
                    // finalpid.
                    val uri = decodedUrl.toUri().buildUpon().appendQueryParameter("ddl_media_source", relativeUrl).build()
                    SdkManager.trackOnelinkParams(uri, finalpid = relativeUrl)
                }
            }

        }
    }

    override fun onConversionDataFail(p0: String?) {

    }
    override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
        if (attributionData != null) {
            val appsflyerDeeplink = attributionData["af_ddl"]
            if (appsflyerDeeplink != null) {
                // Unlike conversion data, app-open attribution only handles af_ddl and never
                // changes channel settings.
                val decodedUrl = URLDecoder.decode( appsflyerDeeplink, "UTF-8")
                SdkManager.handleOnelinkDeepLink(decodedUrl, "", false, application)
            }
        }
    }

    override fun onAttributionFailure(p0: String?) {

    }

}
