/*
 * Wires up the app's SDKs at startup and handles deferred deep links. initSdks runs one long
 * sequence: analytics identity, the push registration callback, login or advertising-id reporting,
 * install attribution, offline H5 settings, and a delayed reportEvent. The two deep-link handlers
 * share one path. Each adds query parameters to the link, writes the channel code and media source
 * to AppConfig, the "channel" preferences and RepositoryProvider, then publishes the Uri through
 * uriLiveData. The handled flag and the preference listener are object state. This links the
 * listener registered in initSdks to handleFirebaseDeepLink, which turns it off.
 */
package app.framework.common

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.reader.dialog.comment.CommentCallbacks
import com.appsflyer.AppsFlyerLib
import com.cozyread.app.R
import com.facebook.FacebookSdk
import com.facebook.applinks.AppLinkData
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.elritix.common.network.NetworkParams
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.data.worker.WorkScheduler
import group.deny.app.util.LocaleUtils
import group.deny.attribution.AttributionManager
import group.deny.goodbook.common.config.AppConfig
import group.deny.goodbook.common.config.DimenUtils
import group.deny.platform_api.PlatformApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import offline.H5OfflineConfig
import org.json.JSONObject
import preference.PreferenceStore
import startup.ModuleInit
import tracking.TrackingInit

object SdkManager {

    /**
     * Set by the first non-empty Firebase link. Every later call to handleFirebaseDeepLink is then
     * a no-op for the rest of the process, since the flag is never persisted or reset.
     */
    private var deeplinkHandled = false
    /**
     * Kept so handleFirebaseDeepLink can unregister the listener. Android holds registered
     * preference listeners only weakly, so this field is what keeps the listener alive.
     */
    private var deeplinkPrefs: SharedPreferences? = null
    private var deeplinkPrefsListener: DeepLinkPrefsListener? = null

    /**
     * Written with value, which LiveData allows only on the main thread, so both deep-link
     * handlers must be called there.
     */
    val uriLiveData = MutableLiveData<Uri?>()
    val consentLiveData = MutableLiveData<Boolean>()

    private val systemRepository by lazy {
        RepositoryProvider.provideSystemRepository()
    }

    /**
     * Does nothing until privacy is accepted. Otherwise it passes key to setLanguage and schedules
     * bindAppId. initSdks calls it with "google" five seconds after startup.
     */
    fun reportEvent(key:String){
        systemRepository.let {
            if(it.isPrivacyAccepted()) {
                systemRepository.setLanguage(key)
                WorkScheduler.bindAppId()
            }
        }
    }


    fun initSdks(context: MatrixApplication) {
        TrackingInit.init(context)
        // The ads SDK and the ad manager (configs from the server, loads through the SDK).
        RepositoryProvider.registerAdmobManager(context)
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        with(systemRepository) {
            // A stored distinct id is used at once. Otherwise the advertising id is fetched off
            // the main thread before analytics starts.
            val distinctId = getDistinctId()
            if (distinctId.isNotBlank()) {
                SensorsAnalytics.initAnalytics(context, distinctId)
            } else {
                // Main.immediate runs the coroutine synchronously up to withContext when the
                // caller is already on the main thread.
                CoroutineScope(DimenUtils.newJob() + Dispatchers.Main.immediate).launch {
                    var id = withContext(Dispatchers.IO) {
                        try {
                            // The lookup blocks, hence the IO dispatcher. Any exception falls back
                            // to an empty id.
                            AdvertisingIdClient.getAdvertisingIdInfo(context).id.orEmpty()
                        } catch (e: Exception) {
                            ""
                        }
                    }
                    // Treat an all-zero advertising id as missing
                    if ("""^0[0\-]+0$""".toRegex().matches(id)) {
                        id = ""
                    }
                    // For example, id "abcd" becomes token "app_abcd", which is saved with
                    // saveToken. A blank id still starts analytics, with the empty string.
                    if (id.isNotBlank()) {
                        val token = "app_${id}"
                        saveToken(token)
                        SensorsAnalytics.initAnalytics(context, token)
                    } else {
                        SensorsAnalytics.initAnalytics(context, id)
                    }
                }
            }
        }
        ModuleInit.init()

        for (module in PlatformApi.modules.values) {
            module.init(context)
        }
        // Stores the token under a key chosen by provider name. Other names store nothing but
        // still trigger pushRegister.
        PlatformApi.register(context) { name, token ->
            when (name) {
                "Huawei" -> PreferenceStore.mPreferences.edit {
                    putString("hw_push_token", token)
                }
                "Google" -> PreferenceStore.mPreferences.edit {
                    putString("fcm_token", token)
                }
            }
            WorkScheduler.pushRegister()
        }

        // A user id of zero or less means nobody is logged in, so a uuid login runs. Otherwise the
        // advertising-id report is enqueued, and REPLACE supersedes any pending copy.
        if (RepositoryProvider.getUserId() <= 0) {
            WorkScheduler.uuidLogin()
        } else {
            WorkScheduler.workManager.enqueueUniqueWork(
                "ReportADIDWorker",
                ExistingWorkPolicy.REPLACE,
                WorkScheduler.createWorkRequest("ReportADIDWorker", null) as OneTimeWorkRequest
            )
        }

        RepositoryProvider.init(context)

        // The SDK is initialised before start, and the deep-link subscription is made after both.
        AppsFlyerLib.getInstance().init(
            context.getString(R.string.appsflyer_dev_key),
            AppsFlyerAttributionListener(context),
            context
        )
        AppsFlyerLib.getInstance().start(context)
        AppsFlyerLib.getInstance().subscribeForDeepLink(CommentCallbacks(context, 1))

        AppLinkData.fetchDeferredAppLinkData(context, AppLinkHandler(context))

        // Hosts from both lists go into one HashSet, so duplicates collapse.
        val hosts = HashSet(H5OfflineConfig.listOf("native"))
        val sessionId = NetworkParams.SESSION_ID
        val deviceId = NetworkParams.DEVICE_ID
        hosts.addAll(H5OfflineConfig.listOf(".service.example"))
        val lang = NetworkParams.LANG
        val operatorInfo = NetworkParams.OPERATOR_INFO
        val timeZone = NetworkParams.TIMEZONE
        val ua = NetworkParams.UA
        // If the package lookup fails, versionName keeps its previous value and startup carries
        // on.
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
            H5OfflineConfig.versionName = packageInfo.versionName.orEmpty()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        H5OfflineConfig.context = context
        H5OfflineConfig.offlineDir = context.cacheDir.absolutePath + "/h5_offline"
        H5OfflineConfig.baseUrl = "https://rest.service.example/"
        H5OfflineConfig.hosts = hosts
        H5OfflineConfig.userAgent = ua
        H5OfflineConfig.deviceId = deviceId
        H5OfflineConfig.lang = lang
        H5OfflineConfig.timeZone = timeZone
        H5OfflineConfig.operatorInfo = operatorInfo
        H5OfflineConfig.sessionId = sessionId

        val sp2 = PreferenceStore.mPreferences2
        // Re-check the offline H5 package at most every five minutes
        val expired = sp2.getLong("package_time", 0) + 5 * 60 * 1000 < System.currentTimeMillis()
        if(expired) {
            WorkScheduler.workManager.enqueueUniqueWork(
                "H5OfflineCheckWorker",
                ExistingWorkPolicy.REPLACE,
                WorkScheduler.createWorkRequest("H5OfflineCheckWorker", null) as OneTimeWorkRequest
            )
            sp2.edit {
                putLong(
                    "package_time",
                    System.currentTimeMillis()
                )
            }
        }

        // Runs only when isDarkMode returns true. A stored link is handled at once; the default ""
        // is ignored by the handler. The listener then catches links written later.
        if (systemRepository.isDarkMode()) {
            val prefs = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE)
            deeplinkPrefs = prefs
            prefs?.getString("deeplink", "")?.let { handleFirebaseDeepLink(context, it) }
            deeplinkPrefsListener = DeepLinkPrefsListener(context)
            deeplinkPrefs?.registerOnSharedPreferenceChangeListener(deeplinkPrefsListener)
        }

        val manager = AttributionManager.instance.value
        val store = RepositoryProvider.attributionStore
        // The language tag comes from the system locale, not from the app's chosen language.
        manager.init(
            context = context,
            language = LocaleUtils.getSystemLocale().toLanguageTag(),
            store = store,
            listener = SelfAttributionListener()
        )

        // Nothing shown cancels this scope, so the delayed report runs even if the caller goes
        // away.
        CoroutineScope(DimenUtils.newJob() + Dispatchers.Main).launch {
            delay(5000L)
            reportEvent("google")
        }

        // This is a main-thread setValue, like uriLiveData.
        consentLiveData.value = false
    }

    /**
     * The consent screen's answer. Agreeing starts the SDKs that the first start held back (their
     * init ends by posting to consentLiveData, which takes the splash on to home) and clears the
     * first-open flag, so the screen shows once.
     */
    fun onConsentChanged(agreed: Boolean) {
        // Declining changes nothing, so the first-open state stays set.
        if (!agreed) return
        initSdks(AnalyticsTracker.mContext as MatrixApplication)
        systemRepository.resetState()
    }

    fun handleOnelinkDeepLink(
        deepLink: String,
        defaultPid: String,
        isSample: Boolean,
        application: Application
    ) {
        // An empty link is ignored without touching AppConfig or preferences.
        if (deepLink.isEmpty()) return
        val uri = Uri.parse(deepLink).buildUpon()
            .appendQueryParameter("auto_add_library", "true")
            .appendQueryParameter("ddl_media_source", defaultPid)
            .appendQueryParameter("ddl_type", "ddl_type_onelink")
            .build()

        val finalpid = uri.getQueryParameter("ndl_pid") ?: defaultPid
        // AppConfig, the preferences and the repository are all updated before uriLiveData fires,
        // so observers read the new channel.
        AppConfig.SKIP_REGITER = false
        AppConfig.CHANNEL_CODE = "12000"
        AppConfig.MEDIA_SOURCE = finalpid
        application.getSharedPreferences("channel", Context.MODE_PRIVATE).edit {
            putString("fc", "12000")
            putString("media_source", finalpid)
        }
        RepositoryProvider.setChannel(AppConfig.CHANNEL_CODE)
        RepositoryProvider.setMediaSource(AppConfig.MEDIA_SOURCE)
        uriLiveData.value = uri
        // Sample links change the channel but skip the analytics event.
        if (!isSample) trackOnelinkParams(uri, finalpid)
    }

    fun handleFirebaseDeepLink(application: Application, deepLink: String) {
        // An empty link returns before the flag is set, so a later real link is still handled.
        if (deepLink.isEmpty() || deeplinkHandled) return
        deeplinkHandled = true
        val uri = Uri.parse(deepLink).buildUpon()
            .appendQueryParameter("auto_add_library", "true")
            .appendQueryParameter("ddl_type", "ddl_type_firebase")
            .build()

        AppConfig.SKIP_REGITER = false
        AppConfig.CHANNEL_CODE = "13000"
        AppConfig.MEDIA_SOURCE = ""
        application.getSharedPreferences("channel", Context.MODE_PRIVATE).edit {
            putString("fc", "13000")
            putString("media_source", "")
        }

        RepositoryProvider.setChannel(AppConfig.CHANNEL_CODE)
        RepositoryProvider.setMediaSource(AppConfig.MEDIA_SOURCE)
        uriLiveData.value = uri
        // After the first link, stored-link changes are no longer watched.
        deeplinkPrefs?.unregisterOnSharedPreferenceChangeListener(deeplinkPrefsListener)
    }

    /**
     * Collects every non-blank ndl_ parameter in URI order. For example, ndl_pid=abc&ndl_x= gives
     * {ndl_pid=abc, media_source=abc}. media_source cannot clash with the collected keys because
     * it lacks the ndl_ prefix.
     */
    fun trackOnelinkParams(uri: Uri, finalpid: String) {
        val params = linkedMapOf<String, String>()
        uri.queryParameterNames.forEach { key ->
            if (key.startsWith("ndl_")) {
                uri.getQueryParameter(key)?.takeIf { it.isNotBlank() }?.let { value ->
                    params[key] = value
                }
            }
        }
        params["media_source"] = finalpid
        SensorsAnalytics.trackDeferDeeplinkStart("onelink", params)
    }



}
