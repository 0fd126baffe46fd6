/*
 * Hosts a single MainFragment, picks its starting tab from the launching intent, and routes deep
 * links from intent data, push extras and deferred links. On creation, showPage(true) runs
 * one-time setup: language topic subscriptions, broadcast receivers for login and bill
 * restoration, a once-per-day version check, a unique background job and the in-app update
 * observer. onDestroy unregisters and clears what that setup registered. Configuration changes
 * reapply text to the view tree, store the new language and rerun updateLanguage. Payment clients
 * are created lazily for the build's platform list, and their purchase updates are fed to the
 * restore-bill view model as orders.
 */
package app.framework.common.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.model.AppVersionNew
import resource.Resource
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import app.framework.common.BaseActivity
import app.framework.common.SdkManager
import app.framework.common.UserPrefixMap
import app.framework.common.injection.RepositoryProvider
import app.framework.common.CompositeHandler
import app.framework.common.ui.payment.CompleteOrder
import bd.PaymentListener
import com.cozyread.app.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.elritix.common.network.NetworkConfig
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.data.worker.WorkScheduler
import group.deny.app.util.LocaleUtils
import group.deny.common.InAppUpdateLifecycle
import group.deny.platform_api.PlatformRegistry
import app.ui.inflate.CustomViewFactory as InflaterFactory
import app.ui.inflate.TextResourceHandler as TextViewCreator
import app.ui.inflate.ViewHandlerRegistry as ViewInflaterRegistry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlinx.coroutines.launch
import login.UserLoginReceiver
import paymentclient.PaymentClientFactory
import preference.PreferenceStore
import cd.ActionResult
import cd.OrderResult
import cd.RestoreSku
import com.cozyread.app.BuildConfig
import app.link.DeepLinkRouter
import java.util.Calendar
import java.util.Locale

/**
 * 主页面Activity
 */
class MainActivity : BaseActivity(), PaymentListener {

    companion object {
        fun openHome(context: Context, skipLogin: Boolean) {
            val intent = Intent("open.page.HOME")
            // Restricting the implicit "open.page.HOME" action to this package keeps it from
            // resolving to another app's activity.
            intent.setPackage(context.packageName)
            intent.putExtra("skip_login", skipLogin)
            context.startActivity(intent)
        }

        fun start(context: Context, skipLogin: Boolean) = openHome(context, skipLogin)

        @JvmStatic
        fun handleChannel(activity: MainActivity, channel: String) {
            // The channel is stored and sent to analytics only after consent is given; otherwise
            // the call does nothing and the channel is not kept.
            // The first channel flag ("is_first_update_channel", read as isPrivacyAccepted) is
            // cleared by the write (setLanguage), so the channel is kept once.
            if (activity.mViewModel.repository.isPrivacyAccepted()) {
                activity.mViewModel.repository.setLanguage(channel)
                val properties = JSONObject().put("from_channel", channel)
                SensorsAnalytics.sensorsApi?.profileSetOnce(properties)

                // Runs only after consent, together with the stored channel and the analytics
                // profile property.
                WorkScheduler.bindAppId()
            }
        }
    }

    object HomeNavigator {
        /**
         * The second argument lands in the skip_login extra, whatever it is called here.
         */
        fun openHome(context: Context, clearTop: Boolean) = MainActivity.openHome(context, clearTop)
    }

    /**
     * onCreate sets this only when the view factory is installed, and the showPage(true) call that
     * follows clears it, so onNewIntent passes true only if other code sets it again.
     */
    var needsPageReset = false
    var initialized = false

    /**
     * Order matters: index 2 is "genres", which is the tab the /genre deep link emits.
     */
    internal val tabNames = arrayOf(
        "bookshelf",
        "recommend", // 推荐页
        "genres",
        "user"
    )

    private val disposables = CompositeDisposable()
    /**
     * Its handlers are filled in onCreate, and applyToViews uses them to refresh text on a
     * configuration change.
     */
    private val viewFactory = ViewInflaterRegistry()

    val mViewModel by lazy { ViewModelProvider(this, MainViewModel.Factory()).get(MainViewModel::class.java) }

    private val _platforms by lazy<List<String>> {
        BuildConfig.PAYMENT_PLATFORMS.toList()
    }

    //应用内更新
    internal val inAppUpdateLifecycle: InAppUpdateLifecycle = object : InAppUpdateLifecycle(this) {
        // The snackbar stays up until its action is tapped; it falls back to the decor view when
        // the home container is not in the layout.
        override fun onUpdateDownloaded() {
            val activity = this@MainActivity
            val rootview = activity.findViewById<View?>(R.id.main_home_container)
                ?: activity.window.decorView
            val sb = Snackbar.make(rootview, activity.getString(R.string.in_app_update_desc), Snackbar.LENGTH_INDEFINITE)
            sb.setAction(activity.getString(R.string.in_app_update_install), MainActivityClickListener(activity))
            val colorId = activity.resources.getColor(R.color.bg_sign_user_color)
            // The action text colour is set by reaching into the snackbar's first child, which is
            // cast to SnackbarContentLayout.
            val contentLayout = (sb.view as ViewGroup).getChildAt(0) as SnackbarContentLayout
            contentLayout.actionView.setTextColor(colorId)
            sb.show()
        }
    }

    // 创建支付客户端
    private val _paymentClients by lazy {
        // Each client is registered as a lifecycle observer so it follows this activity; creation
        // happens on first use of mRestoreBillViewModel.
        val clients = PaymentClientFactory.create(this, this, _platforms)
        clients.values.forEach {
            lifecycle.addObserver(it)
        }
        clients
    }

    // 恢复账单
    private val mRestoreBillViewModel by lazy {
        ViewModelProvider(this, RestoreBillViewModel.Factory(_paymentClients)).get(
            RestoreBillViewModel::class.java
        )
    }

    // 用户登录信息发生变化时执行
    private val userLoginReceiver = UserLoginReceiver()

    private val restoreBillsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Sending the restore-bills action locally triggers another restore, on top of the one
            // showPage(true) starts.
            mRestoreBillViewModel.restoreBills()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val context = createConfigurationContext(newConfig)
        resources.updateConfiguration(newConfig, resources.displayMetrics)

        val rootView: View = findViewById<View>(android.R.id.content)!!
        viewFactory.applyToViews(context, rootView)

        // API 24+ takes the first entry of the locale list; older versions read the single locale
        // field.
        val locale = LocaleUtils.normalizeLocale(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                newConfig.locales[0]
            } else {
                newConfig.locale
            }
        )

        val language = LocaleUtils.getLanguageCode(locale)
        // Stores the language code from the normalized locale under the MMKV key "section".
        MMKV.defaultMMKV().encode("section", language)

        RepositoryProvider.userLocale = locale

        // Locale.setDefault can throw SecurityException; swallowing the exception lets the
        // language and network updates below still run.
        try {
            Locale.setDefault(locale)
        } catch (ex: Exception) {
            // ignore
        }

        // Read after userLocale is set, so the network layer and the "system:lang" cache get the
        // new language.
        val userLanguage = RepositoryProvider.getAppLanguage()
        NetworkConfig.language = userLanguage   // 确保网络请求使用新语言
        RepositoryProvider.store.cache.putString(
            "system:lang",
            userLanguage
        )
        updateLanguage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setFactory2 throws if a factory is already set, so this runs before super.onCreate,
        // where the base activity may install its own.
        if (mViewModel.consentDataStoreUseCase.shouldInstallViewFactory()) {
            val factory = viewFactory
            LayoutInflater.from(this).setFactory2(InflaterFactory(factory))
            val creator = TextViewCreator()
            val creators = factory.handlers
            // Every listed widget name maps to the same TextResourceHandler instance.
            creators["TextView"] = creator
            creators["Button"] = creator
            creators["Switch"] = creator
            creators["EditText"] = creator
            creators["CheckBox"] = creator
            creators["RadioButton"] = creator
            creators["ToggleButton"] = creator
            creators["Chronometer"] = creator
            creators["Switch"] = creator
            needsPageReset = true
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // showPage(true) runs the one-time setup and clears needsPageReset.
        showPage(true)
        onBackPressedDispatcher.addCallback(ExitBackCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the subscriptions but leaves the composite usable.
        disposables.clear()
        lifecycle.removeObserver(inAppUpdateLifecycle)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userLoginReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(restoreBillsReceiver)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val categories = intent.categories
        // Launcher intents, such as tapping the app icon while the task is alive, return early so
        // the current page and intent stay.
        if (categories != null && categories.contains("android.intent.category.LAUNCHER")) {
            return
        }

        // Replacing the intent is needed because showPage and handlePushAndH5 both read the
        // activity's intent.
        setIntent(intent)
        showPage(needsPageReset)
        handlePushAndH5()

    }

    override fun onResume() {
        super.onResume()
        // Each resume emits one Unit into the view model's subject.
        mViewModel.resumeEvents.onNext(Unit)
    }

    /**
     * 根据当前语言更新各平台的主题
     */
    fun updateLanguage() {
        val locale: Locale = RepositoryProvider.userLocale
        var language = locale.language


        // Java can report Indonesian under the legacy code "in"; it is mapped to "id" before the
        // UserPrefixMap lookup.
        if (language == "in") language = "id"

        // With no prefix for the language, nothing is subscribed or unsubscribed. Otherwise every
        // platform subscribes to this language's prefix and unsubscribes from every other
        // language's prefix in the map.
        val userPrefix = UserPrefixMap[language]
        userPrefix?.let {
            val userPrefix = arrayOf(it)
            PlatformRegistry.platforms.values.forEach { p -> p.subscribeTopics(this, *userPrefix) }

            // LinkedHashMap keeps UserPrefixMap's iteration order for the excluded list.
            val ordered: MutableMap<String, String> = LinkedHashMap()
            UserPrefixMap.forEach { (key, value) ->
                if (key != language) ordered[key] = value
            }
            val excludedPrefixes = ordered.values.toList()
            PlatformRegistry.platforms.values.forEach { p -> p.unsubscribeTopics(this, excludedPrefixes) }
        }
    }

    fun handlePushAndH5() {
        val uri = intent.data
        if (uri != null) {
            // For /h5, only the url query parameter is opened, and only when DeepLinkRouter
            // accepts it as internal.
            if (uri.path == "/h5") {
                val internalUrl = uri.getQueryParameter("url")
                if (internalUrl != null &&
                    DeepLinkRouter.isInternalLink(internalUrl)
                ) {
                    DeepLinkRouter().openUrlWithSource(
                        this,
                        internalUrl
                    )
                }
            } else if (uri.path == "/genre") {
// 无需跳转，只切换
                this@MainActivity.lifecycleScope.launch {
                    // Tab index 2 is "genres"; the tab switches within this page and no new screen
                    // opens.
                    mViewModel.currentTab.emit(2)
                }
            } else if (
                DeepLinkRouter.isInternalLink(uri.toString())
            ) {
                DeepLinkRouter().openUrlWithSource(
                    this,
                    uri.toString()
                )
            }
        }

        val push = intent.getStringExtra("deeplink")
        if (push != null && push.isNotEmpty()) {
            // Swapping in an empty intent stops a later pass from reopening the push link; it also
            // drops the intent's data and tab extra.
            setIntent(Intent())
            if (DeepLinkRouter.isInternalLink(push)) {
                DeepLinkRouter().openUrlWithSource(this, push, "push")
            }
        }
    }

    /**
     * 根据Intent跳转到对应页面
     */
    fun showPage(isAppStart: Boolean) {
        // 获取目标Tab
        val data = intent.data
        // A URI's tab query parameter wins over the "tab" extra; both can be null.
        val targetTabName = if (data != null) data.getQueryParameter("tab") else intent.getStringExtra("tab")
        lifecycleScope.launch(block = MainActivityShowPageClosure(this, targetTabName))

        supportFragmentManager.commit {
            setCustomAnimations(
                android.R.animator.fade_in,    // enter
                android.R.animator.fade_out,   // exit
                android.R.animator.fade_in,    // popEnter
                android.R.animator.fade_out    // popExit
            )
            // replace runs on every call, so each new intent rebuilds MainFragment with a fade.
            replace(R.id.main_fragment_container, MainFragment(), "MainFragment")
        }
        // Everything below runs once per activity instance, from onCreate.
        if (isAppStart) {
            needsPageReset = false
            updateLanguage()
            // 解析延迟深度链接
            SdkManager.uriLiveData
                .observe(
                    this, Observer(
                        MainActivityResolveDeferredDeeplinkIntentClosure(
                            this
                        )
                    )
                )
            handlePushAndH5()
            WorkScheduler.bookshelfPull()

            // 订阅用户登录信息发生变化事件
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(userLoginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
            LocalBroadcastManager.getInstance(this).registerReceiver(
                restoreBillsReceiver,
                IntentFilter("elritix.intent.action.ACTION_RESTORE_BILLS")
            )
            // This first access creates the payment clients and the restore-bill view model.
            mRestoreBillViewModel.restoreBills()

            // hide() exposes the subject only as an Observable; events are handled on the main
            // thread.
            val disposable = mViewModel.updateSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(Consumer(MainActivityEnsureSubscribeDisposableClosure(this)))
                .subscribe()
            disposables.add(disposable)

            // 每天检查一次版本更新
            val cal = Calendar.getInstance()
            // A missing key defaults to 0, the 1970 epoch, so on the first run the dates differ
            // and the check runs. For example, a stored 23:59 yesterday against 00:01 now differs
            // in DAY_OF_MONTH. This block only reads the key.
            cal.timeInMillis = PreferenceStore.mPreferences2.getLong("version_check_time", 0)
            val prevYear = cal[Calendar.YEAR]
            val prevMonth = cal[Calendar.MONTH]
            val prevDate = cal[Calendar.DAY_OF_MONTH]
            cal.timeInMillis = System.currentTimeMillis()
            val isSameDate = prevYear == cal[Calendar.YEAR]
                    && prevMonth == cal[Calendar.MONTH] && prevDate == cal[Calendar.DAY_OF_MONTH]
            if (!isSameDate) {
                val model = mViewModel
                // Errors become a Resource through CompositeHandler instead of reaching subscribe.
                // The disposable goes into the view model's composite, so its lifetime follows the
                // view model rather than this activity.
                val updateDisposable = model.repository.fetchUserProfileFlow()
                    .map(Function(MainViewModelRequestUpdateDisposable1))
                    .onErrorReturn { CompositeHandler(5).apply(it) as Resource<AppVersionNew> }
                    .doOnSuccess(Consumer(MainViewModelRequestUpdateDisposable3(model)))
                    .subscribe()
                model.disposables.add(updateDisposable)
            }

            val workManager = WorkScheduler.workManager
            val workRequest =
                WorkScheduler.createWorkRequest("SplashActWorker", null) as OneTimeWorkRequest
            // REPLACE cancels any pending SplashActWorker and enqueues this new request under the
            // same name.
            workManager.beginUniqueWork(
                "SplashActWorker",
                ExistingWorkPolicy.REPLACE,
                workRequest
            ).enqueue()
            WorkScheduler.bindAppId()

            // 应用内更新
            lifecycle.addObserver(inAppUpdateLifecycle)

        }
    }

    /**
     * Instance shortcut to the companion's handleChannel.
     */
    fun handleChannel(channel: String) = handleChannel(this, channel)

    /** Back goes first to a dialog the page holds; clearSelectEdit asks for nothing more here. */
    fun handleBack(clearSelectEdit: Boolean = false): Boolean = !clearSelectEdit && BaseActivity.handleBack(this)

    override fun onConnectionLost() {
    }

    override fun onProductsLoaded(restoreSubsSkus: List<RestoreSku>) {
    }

    override fun onOrderCreated(a: OrderResult) {
    }

    override fun onPaymentResult(c: ActionResult) {
    }

    override fun onPurchasesUpdated(restoreSkus: List<RestoreSku>) {
        // Each restored SKU becomes a CompleteOrder labelled "googleplay" and is pushed into
        // restoreOrders, one emission per SKU; an empty list emits nothing.
        restoreSkus.forEach {
            mRestoreBillViewModel.restoreOrders.onNext(
                CompleteOrder(packageName, it.productId, it.purchaseToken, it.orderId, "googleplay")
            )
        }
    }
}
