/*
 * Builds the app's data layer once and hands out repositories that wrap it. `init` must run first:
 * it fills the request settings in `NetworkSettings`, then creates every store on one shared
 * `NetworkConfig`, and only then replaces the provisional language with the saved one. The
 * `provide*` methods build a new repository around one of the stores on every call.
 * `registerAdmobManager` and the VIP and login checks read the same `store`, so they also need
 * `init` to have finished.
 */
package app.framework.common.injection

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.telephony.TelephonyManager

import app.framework.common.MatrixApplication

import com.google.android.play.core.assetpacks.AdsStore
import com.google.firebase.crashlytics.internal.settings.SearchStore
import com.tencent.mmkv.MMKV
import com.elritix.common.network.NetworkSettings
import com.elritix.common.network.NetworkConfig
import com.elritix.data.AccountRecordSource
import com.elritix.data.ActOperationRepository
import com.elritix.data.AuthDataRepository
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.BookReportDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.CoreStore
import com.elritix.data.IssueReportDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.RecommendRepository
import com.elritix.data.StoreDataRepository
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.drawer.cache.CacheClient
import com.elritix.data.preference.PreferenceStore
import com.elritix.data.comment.CommentDataRepository
import com.elritix.data.useraction.UserActionDialogDataRepository
import com.elritix.data.search.SearchDataRepository

import group.deny.ad.manager.AdmobManager
import group.deny.ad.core.AdsDataRepository
import group.deny.app.util.LocaleUtils
import group.deny.goodbook.common.config.AppConfig

import comment.CommentStore
import com.elritix.data.network.ApiService
import sync.SyncStore
import config.WebConfig

import java.net.URLEncoder
import java.util.Locale
import java.util.TimeZone

object RepositoryProvider {

    /**
     * Set to true before any setup work, so every later call to `init` returns at once.
     */
    private var initialized: Boolean = false

    /**
     * Reading this, or calling any method that uses it, before `init` assigns it throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var store: CoreStore
        private set

    private lateinit var commentStore: CommentStore

    private lateinit var userActionStore: PreferenceStore

    private lateinit var searchStore: SearchStore

    private lateinit var miscStore: PreferenceStore

    private lateinit var syncStore: SyncStore

    private lateinit var adsStore: AdsStore

    /**
     * Stays `Locale.US` until `init` reads the saved language; `getAppLanguage` derives its tag
     * from this value.
     */
    var userLocale: Locale = Locale.US

    /** The deferred-deep-link (NDL) store that AttributionManager uses. */
    lateinit var attributionStore: group.deny.attribution.core.repository.NdlRepository

    /**
     * Each call constructs a fresh repository, but all of them share the single `store` created in
     * `init`.
     */
    fun provideAuthRepository() = AuthDataRepository(store)

    fun getUserInfo() = store.user

    fun getUserId() = store.getUserId()

    fun provideRecommendRepository() = RecommendRepository(store)

    fun provideStoreDataRepository() = StoreDataRepository(store)

    fun provideBookReportRepository() = BookReportDataRepository(store)

    fun provideIssueReportRepository() = IssueReportDataRepository(store)

    fun provideBookShelfRepository() = BookShelfDataRepository(store)

    fun provideBenefitsRepository() = BenefitsDataRepository(store)

    fun provideAccountRecordSource() = AccountRecordSource(store)

    fun provideBookRepository() = BookDataRepository(store)

    fun providePurchaseRepository() = PurchaseDataRepository(store)

    fun provideUserRepository() = UserDataRepository(store)

    fun provideSystemRepository() = SystemDataRepository(store)

    fun provideProfileRepository() = ProfileDataRepository(store)

    fun activityOperationRepository() = ActOperationRepository(store)

    /**
     * The comment, search, user-action and preference repositories wrap their own stores rather
     * than `store`.
     */
    fun provideCommentRepository() = CommentDataRepository(commentStore)

    fun provideSearchRepository() = SearchDataRepository(searchStore)

    fun provideUserActionRepository() = UserActionDialogDataRepository(userActionStore)

    fun providePreferenceRepository() = com.elritix.data.preference.PreferenceDataRepository(miscStore)

    /**
     * Swaps the language code "in" for "id" in the tag. For example, "in-ID" gives index 0 and
     * becomes "id-ID". Only the first "in" in the tag is replaced.
     */
    fun getAppLanguage(): String {
        return if (userLocale.language == "in") {
            val languageTag = userLocale.toLanguageTag()
            val index = languageTag.indexOf("in")
            if (index >= 0) {
                languageTag.replaceRange(index, index + 2, "id")
            } else {
                languageTag
            }
        } else {
            userLocale.toLanguageTag()
        }
    }

    /**
     * A positive user id counts as logged in; zero or a negative id does not.
     */
    fun isLoggedIn(): Boolean {
        return store.getUserId() > 0
    }

    fun init(context: Context) {
        if (initialized) return
        initialized = true
        val baseUrl = WebConfig.url

        // The device model is URL-encoded, so a model name with spaces is sent with "+" in their
        // place.
        val userAgent = "CozyRead/Android ${URLEncoder.encode(Build.MODEL, "utf-8")}"
        NetworkSettings.userAgent = userAgent

        val appChannel = AppConfig.channel
        NetworkSettings.appChannel = appChannel

        // This value is provisional, because userLocale is still the Locale.US default until the
        // saved language is read further down.
        val language = getAppLanguage()
        NetworkSettings.language = language

        val timeZone = getTimeZone()
        NetworkSettings.timeZone = timeZone

        val operatorInfo = getOperatorInfo(context)
        NetworkSettings.operatorInfo = operatorInfo

        // If the package lookup fails, the trace is printed and `appVersion` keeps whatever value
        // it had before.
        try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            NetworkSettings.appVersion = packageInfo.versionName.orEmpty()
        } catch (exception: PackageManager.NameNotFoundException) {
            exception.printStackTrace()
        }
        // This one config is passed to every store below, so all of them use the same network
        // setup.
        val networkConfig = NetworkConfig()
        store = CoreStore(context, networkConfig)
        NetworkSettings.platform = "1"

        commentStore = CommentStore(context, networkConfig)

        // This store and `miscStore` are separate `PreferenceStore` instances that differ only in
        // their third argument.
        userActionStore = PreferenceStore(context, networkConfig, 1)

        networkConfig.createService(ApiService::class.java)
        CacheClient(context)

        searchStore = SearchStore(context, networkConfig)

        miscStore = PreferenceStore(context, networkConfig, 0)

        syncStore = SyncStore(context, networkConfig)

        adsStore = AdsStore(context, networkConfig)

        attributionStore = group.deny.attribution.core.repository.AttributionDataRepository(datasource.DataSources(networkConfig))

        // When the ads store fires its callback, the core store refreshes the balance.
        adsStore.setCallback { store.refreshBalance() }

        AdmobManager.adsRepository = AdsDataRepository(adsStore)
        // With nothing saved, the normalized default locale is sent, saved under "system:lang" and
        // written to MMKV as "section". A saved tag replaces the `Locale.US` value that was sent
        // earlier in `init`.
        val savedLanguage = store.cache.getLanguage()
        if (savedLanguage.isEmpty()) {
            userLocale = LocaleUtils.normalizeLocale(null)
            NetworkSettings.language = userLocale.toLanguageTag()
            store.cache.putString("system:lang", userLocale.toLanguageTag())
            MMKV.defaultMMKV().encode("section", LocaleUtils.getLanguageCode(userLocale))
        } else {
            userLocale = LocaleUtils.normalizeLocale(Locale.forLanguageTag(savedLanguage))
            // The saved tag is sent as stored, while userLocale holds its normalized form, so the
            // two can differ.
            NetworkSettings.language = savedLanguage
        }
        try {
            // A failure to set the JVM default locale is swallowed, so userLocale still applies
            // to network requests.
            Locale.setDefault(userLocale)
        } catch (e: Exception) {
            // Ignore
        }
    }

    /**
     * Returns five fields, each followed by a semicolon: SIM operator, network country, SIM
     * country, roaming flag (1 or 0) and system language. An example is "310260;us;us;0;en-US;".
     */
    private fun getOperatorInfo(context: Context): String {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        val message =
            StringBuilder()
                .append(telephonyManager.simOperator)
                .append(";")
                .append(telephonyManager.networkCountryIso)
                .append(";")
                .append(telephonyManager.simCountryIso)
                .append(";")
                .append(if (telephonyManager.isNetworkRoaming) 1 else 0).append(";")
                .append(getSystemLanguages()).append(";")
                .toString()
        return message
    }

    /**
     * From Android N onward, the first entry of the system locale list is used; older versions
     * read the single `locale` field.
     */
    private fun getSystemLanguages(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales[0].toLanguageTag()
        } else {
            Resources.getSystem().configuration.locale.toLanguageTag()
        }
    }

    /**
     * Returns the default zone's ID, such as "Asia/Jakarta", not an offset.
     */
    private fun getTimeZone(): String {
        val tz = TimeZone.getDefault()
        return tz.id
    }

    fun setMediaSource(mediaSource: String) {
        // Fails when called before inject()
        store.also { NetworkSettings.mediaSource = mediaSource }
    }

    fun setChannel(channel: String) {
        // Fails when called before inject()
        store.also { NetworkSettings.channel = channel }
    }

    /**
     * Needs `init` to have run first. A user-id list that is empty maps to 0. The shared stream
     * stores each id in `adsStore.adsRefreshId` before passing it on to
     * `AdmobManager.registerSubject`.
     */
    fun registerAdmobManager(context: MatrixApplication) {
        AdmobManager.registerContext(context)
        store.database.databaseHolder.database.stateMachine().observeLoggedInUserId().map { it.firstOrNull() ?: 0 }
            .publish()
            .refCount()
            .doOnNext { adsStore.adsRefreshId = it }
            .toObservable()
            .subscribe(AdmobManager.registerSubject)

        AdmobManager.debug = false
    }

    /**
     * Checks the user id before reading user info, so a logged-out user is never VIP.
     */
    fun isVip(): Boolean {
        if (getUserId() > 0) {
            val userInfo = getUserInfo()
            // Only a logged-in user in the VIP state counts; a null user info counts as not VIP.
            return userInfo != null && userInfo.vipState
        }
        return false
    }

    /** A logged-in full account (user_identity 1 is a guest, 2 a full account, as the me tab reads it). */
    fun isOfficialUser(): Boolean = isLoggedIn() && store.user?.userIdentity == 2
}
