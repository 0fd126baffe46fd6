/*
 * Runs a paged book reader. It builds a text layout from the saved reader options, then connects
 * the page view, the setting panel, the catalog and bookmark drawer, and the book and payment view
 * models. Page-turn and selection callbacks from the page view ask the book view model to load,
 * preload or open chapters. The results return through chapterReady, which sets mReady and passes
 * each chapter, pay page or end page to the page view. Pay pages draw from the shared paymentPage
 * state, which the product, balance and unlock streams keep current. Receivers, stream
 * subscriptions and the read-time timer start in onViewCreated or onResume and end in onPause or
 * onDestroyView.
 */
package app.framework.common.ui.reader_group

import group.deny.reader.config.isNight
import group.deny.reader.config.background
import group.deny.reader.config.getTextSize
import group.deny.reader.config.setTextSize
import group.deny.reader.config.isNightTheme
import group.deny.reader.config.isJustify
import group.deny.reader.config.setLineSpacing
import group.deny.reader.config.commit
import group.deny.reader.config.dayThemeId

import com.google.android.play.core.assetpacks.ToastUtil

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.doOnNextLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.AdConfig
import app.framework.common.BaseActivity
import app.framework.common.BaseBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.ScoreViewModel
import app.framework.common.ui.gift.RewardActions
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.payment.dialog.PaymentLoadingDialog
import app.framework.common.ui.payment.dialog.RetainDialog
import app.framework.common.ui.payment.retain.RetainViewModel
import app.framework.common.ui.reader.ChapterIndexAdapter as ChapterListAdapter
import app.framework.common.ui.reader.IssueViewModel
import app.framework.common.ui.reader.IssueReportDialog
import androidx.core.os.bundleOf
import resource.ResourceStatus
import app.framework.common.ui.reader.ReaderConfigViewModel
import app.framework.common.ui.reader.ReaderMoreDialog
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.RewardsViewModel
import app.framework.common.ui.reader.ReportingViewModel
import app.framework.common.ui.reader.TextFontType
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader.dialog.comment.CommentPostedListener
import app.framework.common.ui.reader.mark.BookmarkAdapter
import app.framework.common.ui.reader_group.drawable.ImageBackgroundDrawable as BookmarkDrawable
import app.framework.common.ui.reader_group.drawable.ChapterEndAdDrawable
import app.framework.common.ui.reader_group.drawable.LabelDrawable as ParagraphCommentDrawable
import app.framework.common.ui.reader_group.drawable.HighlightPaintDrawable as SelectedParagraphDrawable
import app.framework.common.ui.reader_group.payment.ReaderPaymentDialogViewModel
import app.framework.common.ui.reader_group.unlock.ReaderUnlockBulkAdapter
import app.framework.common.ui.settings.CommonTwoDialog
import app.framework.common.widgets.DefaultStateHelper
import bd.PaymentListener
import cd.ActionResult
import cd.OrderResult as PaymentOrderResult
import cd.RestoreSku
import app.framework.common.ui.payment.PaymentProduct as SkuProduct
import app.framework.common.ui.reader_group.EndPageState
import app.reader.chapter.ChapterReady as LoadedChapterState
import app.framework.common.ui.reader_group.PaymentPage as PaymentItem
import app.framework.common.ui.reader_group.UnlockChapterPage as BulkUnlockItem
import app.reader.chapter.PaymentState
import app.reader.chapter.ReaderBalance
import com.cozyread.app.R
import com.welvano.app.model.ChapterContent as ChapterContentItem
import com.welvano.app.model.PageItem
import com.welvano.app.view.ReaderCallback as PageTurnCallback
import com.welvano.app.view.PageView
import com.welvano.app.view.ReaderView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.elritix.domain.model.PurchaseProduct
import app.ui.binding.ReaderGroupFragBinding
import group.deny.ad.admob.AdDelegateFragment
import group.deny.ad.admob.AdDelegateFragmentLazy2 as AdFragmentLazy
import group.deny.ad.admob.AdDelegateFragment.Companion.showPageAd
import group.deny.ad.admob.AdStateListener
import group.deny.ad.admob.LoadingState
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.data.worker.WorkScheduler as WorkerManager
import group.deny.app.util.SystemUi
import group.deny.platform_api.payment.IPaymentClient
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.reader.config.OptionConfig
import group.deny.reader.config.OptionLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import reader.text.TextLayout as ReaderLayout
import app.framework.common.ui.payment.LoadingDialog
import group.deny.goodbook.common.config.DimenUtils as Dimens
import metrics.Haptics
import org.json.JSONObject
import per.goweii.anylayer.DialogLayer
import preference.PreferenceStore as Preferences
import pricing.PriceFormat
import reader.paint.PaintSet
import com.jakewharton.rxbinding2.view.RxView
import systembars.ShowSystemBars
import theme.TextureTheme
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.properties.Delegates

/**
 * The option observer restyles the screen on theme changes, and the ad state listener drives the
 * chapter-end ad. Several payment and reward callbacks have empty bodies here; purchase flow
 * arrives instead through the payment view model's streams subscribed in onViewCreated.
 */
class WelvaNoFragment : BaseBindingFragment<ReaderGroupFragBinding>(), OptionConfig.ConfigObserver,
    ScreenAutoTracker,
    PaymentListener,
    RewardActions, AdStateListener {

    /**
     * Static accessors that let helper classes outside the fragment read its binding and the
     * catalog's scroll state.
     */
    companion object {
        fun getBinding(fragment: WelvaNoFragment) = fragment.mBinding

        /**
         * Delegates to isCatalogAwayFromCurrent, which compares the current chapter's row with the
         * catalog's visible rows.
         */
        fun getCatalogScrollState(fragment: WelvaNoFragment) = fragment.isCatalogAwayFromCurrent()

        /** The catalog's locate button shows only while the current chapter is scrolled away. */
        fun updateCatalogScrollState(fragment: WelvaNoFragment, away: Boolean) {
            fragment.mBinding.catalogLocate.visibility = if (away) View.VISIBLE else View.GONE
        }
    }

    // ExtraViewStyleHandler and the listeners read the screen's parts under these names.
    val vm get() = mViewModel
    val handler get() = mHandler
    val selectedText get() = mSelectedText
    val issueViewModel get() = _issueViewModel
    val heartbeatRunnable get() = mReportTask
    val pageInfo get() = mLayout
    val bookId get() = mBookId
    val paymentViewModel get() = mReaderPaymentDialogViewModel
    val sensorsAnalyticsViewModel get() = saViewModel
    val purchaseProducts get() = totalProductList
    /** The store details of each product an order is started for, by product id. */
    val productDetails = HashMap<String, cd.PaymentDiscount?>()
    /** The chapter open when the whole book is subscribed; it is reloaded after the purchase. */
    var pendingChapterId = 0
    /**
     * Goes through setLoading, so besides showing the overlay it also sets isLoading, which makes
     * the setting panel's next and previous chapter buttons do nothing until loading is cleared.
     */
    fun updateSubscribeState(subscribing: Boolean) = setLoading(subscribing)
    /**
     * Reads and writes mAutoUnlock directly. Unlike the more-dialog switch and the pay result
     * receiver, setting it does not push the value into the view model's autoUnlockSubject.
     */
    var isAutoSubscribe: Boolean
        get() = mAutoUnlock
        set(value) {
            mAutoUnlock = value
        }
    /**
     * Aliases pendingProduct. trackPurchaseResult uses a non-null value to report a normal
     * purchase completion and then clears it, and a null value to look for a restore instead.
     */
    var selectedProduct: PurchaseProduct?
        get() = pendingProduct
        set(value) {
            pendingProduct = value
        }
    /**
     * bookReaderViewModel and readerViewModel are two names for the same book view model instance.
     */
    val bookReaderViewModel get() = mViewModel
    val readerViewModel get() = mViewModel
    fun currentBookId() = mBookId
    /**
     * Same effect as updateSubscribeState: both only call setLoading.
     */
    fun setLoadingVisible(loading: Boolean) = setLoading(loading)
    /**
     * Aliases catalogTotal, which isCatalogAwayFromCurrent compares with the last visible catalog
     * row.
     */
    var catalogTotalCount: Int
        get() = catalogTotal
        set(value) {
            catalogTotal = value
        }
    /**
     * Aliases scrollCatalogToCurrent, which onCatalogClick sets to true each time the drawer is
     * opened.
     */
    var isCatalogLocating: Boolean
        get() = scrollCatalogToCurrent
        set(value) {
            scrollCatalogToCurrent = value
        }
    /**
     * Aliases h5Refresh. The H5 refresh receiver sets it, and onResume refreshes the payment view
     * model once and then clears it.
     */
    var needsRefresh: Boolean
        get() = h5Refresh
        set(value) {
            h5Refresh = value
        }

    /** Reloads the book and its chapters (after a login or a purchase from a reader page). */
    fun refreshChapters() = mViewModel.reload()

    // The joined subscriptions and listeners keep this state of the screen.
    /** The current chapter's 1-based row in the contents. */
    val lastPage get() = chapterIndexOf(mViewModel.currentChapter().id) + 1
    /** Set to open the book anew once its contents arrive. */
    var shouldOpenReader = false
    /** The promotions last shown on the pay pages. */
    var actOperation: app.model.ActOperationList? = null
    /** A product picked for the pay pages before the last purchase settled. */
    var pendingAutoSelect = false
    /** Marks the product selected on the pay pages. */
    fun selectSku(sku: String, scroll: Boolean) {
        // The shared pay state keeps the chosen product. Pay pages copy it only when
        // refreshPaymentPages runs.
        paymentPage.selectedSku = sku
        // Without scroll, the new selection appears on the pay pages at the next refresh from
        // another source, such as the product list or the subscribe stream.
        if (scroll) refreshPaymentPages()
    }
    /** Whether the reader shows a chapter's pages (not a loading or error page). */
    fun hasContent() = mBinding.readerPageView.mCurrentChapterItem.let {
        // False when no chapter item is set or when it is a loading or error source. Pay pages,
        // unlock pages and chapter text all count as content.
        it != null && it !is com.welvano.app.model.LoadingPageSource && it !is com.welvano.app.model.ErrorPageSource
    }
    /** The read report's next run: the report timer stops, and starts again after delay ms while the reader is shown. */
    fun cancelReadReport() {
        // Unlike stopReportTimer, this drops the interval since the last report without sending
        // it.
        reportTimer?.cancel()
        // Clearing the reference matters because startReportTimer returns early while reportTimer
        // is non-null.
        reportTimer = null
    }
    fun scheduleReadReport(delay: Long) {
        // Does nothing while the fragment is not resumed. If a timer already runs,
        // startReportTimer also ignores the new delay.
        if (isResumed) startReportTimer(delay)
    }
    /** The book's badge (its free or discount label), shown under the title. */
    var bookFreeStatus = ""
    fun refreshBookInfo() {
        // A blank badge gives a null subtitle, which removes the subtitle line rather than showing
        // an empty one.
        mBinding.toolbar.subtitle = bookFreeStatus.takeIf { it.isNotBlank() }
    }
    /** The book's chapter count: the one the reader was opened with, else the book's. */
    var totalChapters = 0
    /**
     * Falls back to 0 when the fragment has no arguments or the key is missing.
     */
    val chapterCountLazy = lazy { arguments?.getInt("chapter_count") ?: 0 }
    /** The reading time counted from elapsed ms ago. */
    fun startTime(elapsed: Long) {
        // Moves the interval start back by elapsed ms. startReportTimer overwrites reportStartTime
        // when it creates a timer, so the back-dating lasts only if the timer is already running.
        reportStartTime = System.currentTimeMillis() - elapsed
    }

    /**
     * The auto-unlock choice. The more-dialog switch and the pay page checkbox (read in the pay
     * result receiver) update it, and it seeds the more dialog's switch.
     */
    var mAutoUnlock = false

    /**
     * A copy of the reader setting, refreshed only by updateParagraphComments.
     */
    var mShowParagraphComments = false

    /**
     * Keeps trackReadStart from firing more than once from the chapter and page callbacks when the
     * chapter id is -1. onResume tracks a read start on its own without checking it.
     */
    var readStartTracked = false

    /**
     * Set on the first page info callback and never reset. onPause sends it with the read stop
     * event.
     */
    var hasPageShown = false

    /**
     * Stamped when mReady first becomes true and on every resume while ready. onPause reports now
     * minus this as the read time, in seconds.
     */
    var mOpenTime = 0L

    /**
     * The reward value from the rewards stream or from onAdCountChanged. onAdFailed treats any
     * value above 0 as a claimed reward: it shows a toast, re-runs unlockAfterPayment, and then
     * resets the value to 0.
     */
    var adClaimedFlag: Int = 0

    /**
     * Set only from onAdConfigUpdated's "chapter_end" entry. While it is null, updateChapterEndAd
     * always leaves the chapter-end ad off.
     */
    var endAdConfig: AdConfig? = null

    /**
     * Counts onChapterChanged calls. showReadingModeGuide acts only when the count is exactly 2,
     * so later chapter changes never show the guide.
     */
    var chapterChangeCount = 0

    /**
     * The book-level loading, empty and error view. It is assigned in onViewCreated, and any
     * earlier use throws because it is lateinit.
     */
    lateinit var mStateHelper: DefaultStateHelper

    /**
     * The catalog adapter. chapterIndexOf scans its chapters list, so chapter rows and percentages
     * depend on the catalog having been delivered to it.
     */
    lateinit var mAdapter: ChapterListAdapter

    lateinit var mBookmarkAdapter: BookmarkAdapter

    var catalogLoaded = false

    /**
     * The chapter the user last asked to open, from the next or previous buttons, a bookmark, or
     * the auto-subscribe pay refresh.
     */
    var targetChapterId = 0

    /**
     * Kept by setLoading. While true, the setting panel's chapter-jump buttons return without
     * doing anything.
     */
    var isLoading = false

    /**
     * The start, in epoch ms, of the read interval not yet reported. Each timer run and each
     * start, stop or back-date moves it.
     */
    var reportStartTime = 0L

    /**
     * catalogFirstVisible, catalogLastVisible and catalogTotal are compared in
     * isCatalogAwayFromCurrent with the current chapter's 1-based row.
     */
    var catalogFirstVisible = 0

    var catalogLastVisible = 0

    var catalogTotal = 0

    /** Chapter id on which the chapter end ad is not shown again. */
    var adShownChapterId = 0

    /**
     * Non-null only while read reporting runs. startReportTimer uses it as its guard against
     * starting a second timer.
     */
    var reportTimer: Timer? = null

    /**
     * The bookmark tab's loading, empty and error view. Its error retry goes through
     * ReaderMenuClickListener.
     */
    lateinit var mBookmarkStateHelper: DefaultStateHelper

    /**
     * The style of the last page reported by onPageInfoChanged.
     */
    var mPageStyle: PageItem.PageStyle? = null

    lateinit var mCatalogStateHelper: DefaultStateHelper

    /**
     * When true, onPageInfoChanged shows the limit-time banner for any chapter whose id is not -1.
     */
    var isLimitTime = false

    /**
     * When set, the next pay result broadcast skips both the auto-subscribe refresh and the pay
     * page checkbox. The receiver then clears it, so it affects a single broadcast.
     */
    var ignorePayResult = false

    var mActOperation: com.elritix.domain.model.ActOperation? = null

    var h5Refresh = false

    /**
     * Recomputed by each updateChapterEndAd call and copied into the view model's showEndAd, which
     * sets the end page's bottom space in showEndPage.
     */
    var canShowEndAd = false

    /**
     * Created in onViewCreated. showPurchaseError and onDestroyView dismiss it.
     */
    lateinit var mLoadingDialog: LoadingDialog

    var pendingProduct: PurchaseProduct? = null

    var addedToLibrary = false

    /** Whether the book's download work is running (LoadingStateListener keeps it). */
    var isWorkRunning = false

    /**
     * Built on first use and needs an attached context at that moment.
     */
    val paymentLoadingDialog by lazy {
        PaymentLoadingDialog(requireContext())
    }

    /**
     * Purchases waiting to be restored. trackPurchaseResult removes a matching entry once it
     * reports the restore.
     */
    val restoreSkus = ArrayList<RestoreSku>()

    /**
     * Products that trackPurchaseResult looks up by id to fill in the coin, price and premium
     * values of a restore report.
     */
    val totalProductList by lazy {
        mutableListOf<PurchaseProduct>()
    }

    val requestCounter = AtomicInteger(0)

    /**
     * Set to the first entry of _platforms in onViewCreated. It selects the platform for new
     * orders and for cancel lookups, and decides the platform name in restore reports.
     */
    var currentPlatform = ""

    /** The pay pages' channels (the pay state holds this list), kept when an empty list arrives. */
    val channels = ArrayList<app.model.PaymentChannel>()

    /**
     * The pay state shared by all pay pages. Each pay page holds its own PaymentState, which
     * refreshPaymentPages and chapterReady bring in line with this one through needsUpdate.
     */
    val paymentPage = PaymentState(channels, emptyList())

    var adDelegateMap = mutableMapOf<String, Long>()

    /**
     * The ad delegate, created on first access for the single "chapter_end" placement.
     * onViewCreated registers this fragment as its callback.
     */
    val mAdsFragment: AdDelegateFragment by AdFragmentLazy({ arrayListOf("chapter_end") }, this)

    /**
     * Built on first access, which happens when onViewCreated hands it to the page view.
     */
    val extraViewFactory by lazy { ExtraViewStyleHandler(this) }

    /**
     * Defaults to "other" when the opener passed no source page. It is sent with read-start and
     * restore events.
     */
    val sourcePage by lazy { arguments?.getString("source_page") ?: "other" }

    /**
     * Null when the opener gave no position. It is passed as-is to the read-start events.
     */
    val sourcePosition by lazy { arguments?.getString("source_position") }

    /**
     * When false, the next page info callback for a middle page (not the first or last) tracks a
     * chapter read and then sets it back to true. It starts as true, so nothing is tracked until
     * another part clears it.
     */
    var pageInfoHandled = true

    /**
     * -1 until the first page info arrives. showReadingModeGuide acts only when it is 0.
     */
    var currentPageIndex = -1

    /**
     * Built on first use from the saved options, so it needs a context and the view model. The
     * stored font index is matched against enum ordinals, while onTextFontChanged stores 1 for
     * LATO and 2 for LIBRE. The two agree only while those are the ordinals. Any other index uses
     * the default typeface.
     */
    val mLayout: ReaderLayout by lazy {
        val config = OptionLoader.loadConfig(requireContext())
        val textFont = when (mViewModel.readerSettings.getTextFont()) {
            TextFontType.LATO.ordinal -> TextFontType.LATO
            TextFontType.LIBRE.ordinal -> TextFontType.LIBRE
            else -> TextFontType.SYSTEM
        }
        val typeface = when (textFont) {
            TextFontType.LATO -> ResourcesCompat.getFont(requireContext(), R.font.lato_font)
            TextFontType.LIBRE -> ResourcesCompat.getFont(requireContext(), R.font.librebaskerville_font)
            else -> Typeface.DEFAULT
        }
        config.setTypeface(typeface)
        ReaderLayout(PaintSet(), config)
    }

    /**
     * 0 when the arguments are missing. The value keys the view model, the bookmark filter, the
     * download work tag and every analytics event.
     */
    val mBookId: Int by lazy { arguments?.getInt("book_id") ?: 0 }

    /**
     * The chapter the reader is asked to open. It is passed only to the view model factory.
     */
    val mChapterId: Int by lazy { arguments?.getInt("chapter_id") ?: 0 }

    val _addToLibrary: Boolean by lazy { arguments?.getBoolean("add_library") ?: false }

    /**
     * Fragment-scoped and keyed by book and chapter. ViewModelProvider returns an existing
     * instance when there is one, so the factory's ids take effect only on first creation.
     */
    val mViewModel: BookReaderViewModel by lazy {
        ViewModelProvider(
            this, BookReaderViewModel.Factory(mBookId, mChapterId)
        ).get(BookReaderViewModel::class.java)
    }

    private val _scoreViewModel: ScoreViewModel by viewModels { ScoreViewModel.Factory() }

    val _issueViewModel by lazy {
        ViewModelProvider(this, IssueViewModel.Factory()).get(IssueViewModel::class.java)
    }

    val mReportViewModel by lazy {
        ViewModelProvider(this).get(ReportingViewModel::class.java)
    }

    /**
     * Activity-scoped, so the rewards result stream is shared with the activity's other screens.
     * It is subscribed twice in onViewCreated: once through a filter and once for the claimed
     * reward value.
     */
    val _rewardsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            RewardsViewModel.Factory()
        ).get(RewardsViewModel::class.java)
    }

    /**
     * One client per platform name in _platforms. Each is added as an observer of this fragment's
     * lifecycle so it follows the fragment's start and stop.
     */
    val paymentClients: Map<String, IPaymentClient> by lazy {
        paymentclient.PaymentClientFactory.create(requireContext(), this, _platforms).apply {
            this.values.forEach { lifecycle.addObserver(it) }
        }
    }

    /**
     * The first access also creates paymentClients. The book id is passed as a string.
     */
    val mReaderPaymentDialogViewModel: ReaderPaymentDialogViewModel by lazy {
        val factory =
            ReaderPaymentDialogViewModel.Factory(paymentClients, _platforms, mBookId.toString())
        ViewModelProvider(this, factory).get(ReaderPaymentDialogViewModel::class.java)
    }

    val skuProducts = ArrayList<SkuProduct>()

    val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.Factory()
        ).get(SensorsAnalyticsViewModel::class.java)
    }

    /**
     * Drops "googleplay" only when the list has more than one platform and the services check
     * returns anything other than 0 (success). A single-platform list is never reduced, so the
     * later _platforms[0] read finds an element whenever the build config lists at least one.
     */
    val _platforms: List<String> by lazy {
        val servicesState = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
        com.cozyread.app.BuildConfig.PAYMENT_PLATFORMS.toMutableList().also { platformList ->
            if (platformList.size != 1 && servicesState != 0) {
                platformList.remove("googleplay")
            }
        }
    }

    val retainViewModel by lazy {
        ViewModelProvider(
            this,
            RetainViewModel.Factory()
        ).get(RetainViewModel::class.java)
    }

    val _readerConfigViewModel by lazy {
        ViewModelProvider(
            this,
            ReaderConfigViewModel.Factory()
        ).get(ReaderConfigViewModel::class.java)
    }

    /**
     * Only the false-to-true change acts: it starts read reporting after 5 seconds and stamps
     * mOpenTime. chapterReady sets it to true on every result, but repeats change nothing.
     */
    var mReady: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue && !oldValue) {
            startReportTimer(TimeUnit.SECONDS.toMillis(5L))
            mOpenTime = System.currentTimeMillis()
        }
    }

    /**
     * The text picked in the reader. It is cleared when the menu shows or the paragraph comments
     * dialog closes, and passed to the issue report and the more dialog's report action.
     */
    var mSelectedText = ""

    /**
     * Set each time onCatalogClick opens the drawer.
     */
    var scrollCatalogToCurrent = true

    /**
     * Registered in onViewCreated for the battery-changed and time-tick broadcasts, and
     * unregistered in onDestroyView.
     */
    val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            if ("android.intent.action.BATTERY_CHANGED" == intent.action) {
                // Uses the raw level extra (0 when absent), without dividing by the battery scale.
                val level = intent.getIntExtra("level", 0)
                mBinding.readerPageView.setBattery(level.toFloat())
            } else if ("android.intent.action.TIME_TICK" == intent.action) {
                val readerView = mBinding.readerPageView
                // Each minute the clock is redrawn on the visible page and on every cached page on
                // both sides, so a flip never shows a stale time.
                readerView.mCurrentView?.refreshTime()
                val nextViews = readerView.cachedNextViews
                if (nextViews.isNotEmpty()) {
                    for (pageView in nextViews) {
                        (pageView as PageView).refreshTime()
                    }
                }
                val preViews = readerView.cachedPreViews
                if (preViews.isNotEmpty()) {
                    for (pageView in preViews) {
                        (pageView as PageView).refreshTime()
                    }
                }
            }
        }
    }

    /**
     * Registered with the local broadcast manager for the pay result action. It decides how to
     * unlock after a purchase from the reader's current page.
     */
    val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            if (intent == null) {
                return
            }
            // With auto-subscribe on, the current chapter is simply reloaded with refresh set, and
            // the page's checkbox and bulk selection are not read.
            if (mViewModel.isAutoSubscribe && !ignorePayResult) {
                targetChapterId = mViewModel.currentChapter().id
                mViewModel.refreshChapter(targetChapterId, true)
            } else {
                var autoUnlock = true
                // Only a pay page (and no ignore flag) reads the page's auto-unlock checkbox and
                // passes autoUnlock true. Any other page sends false.
                if (mBinding.readerPageView.mCurrentChapterItem is PaymentItem && !ignorePayResult) {
                    val autoUnlockView =
                        mBinding.readerPageView.currentPageView?.extraView?.findViewById<View>(R.id.payment_auto_unlock)
                    if (autoUnlockView is AppCompatCheckBox) {
                        mViewModel.autoUnlockSubject.onNext(autoUnlockView.isChecked)
                        mAutoUnlock = autoUnlockView.isChecked
                    }
                } else {
                    autoUnlock = false
                }
                // For a bulk unlock page, the count comes from the selected row of the unlock
                // list. For example, with row 2 selected and holding count 10, unlockAfterPayment
                // gets 10. Any other page sends 0.
                var unlockCount = 0
                if (mBinding.readerPageView.mCurrentChapterItem is BulkUnlockItem) {
                    val bulkList =
                        mBinding.readerPageView.currentPageView?.extraView?.findViewById<View>(R.id.unlock_list)
                    if (bulkList is RecyclerView && bulkList.adapter is ReaderUnlockBulkAdapter) {
                        val adapter = bulkList.adapter as ReaderUnlockBulkAdapter
                        unlockCount = (adapter.data[adapter.selectedIndex] as app.model.ChapterDownloadItem).count
                    }
                }
                // Both values go to the view model, which does the unlock.
                mViewModel.unlockAfterPayment(unlockCount, autoUnlock)
            }
            // Clears the one-shot flag after either branch, so the next broadcast is handled
            // normally.
            if (ignorePayResult) {
                ignorePayResult = false
            }
        }
    }

    /**
     * Only raises the flag here. The refresh itself waits until onResume.
     */
    val h5RefreshMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            h5Refresh = true
        }
    }

    /**
     * Refreshes user info through the view model's disposables. onResume posts it 300000 ms after
     * each resume, and onPause removes it with all other handler callbacks.
     */
    val mReportTask = Runnable {
        mViewModel.disposables.add(mViewModel.refreshUserInfo().subscribe())
    }

    /**
     * Bound to the main looper, so posted tasks run on the UI thread.
     */
    val mHandler = Handler(Looper.getMainLooper())

    /**
     * Next-chapter requests from the page view. onViewCreated throttles them to the first one in
     * each 500 ms window.
     */
    val mPageNextEvents = PublishSubject.create<Unit>()

    /**
     * The registration is made in the constructor, because activity result launchers must be
     * registered before the fragment is created. A RESULT_OK result reloads the book.
     */
    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                mViewModel.reload()
            }
        }
    }

    val readerEventListener = object : ReaderView.ReaderEventListener {
        override fun onTextSelected(text: String, x: Float, y: Float, type: Int) {
            mSelectedText = text
            Haptics.vibrate(requireContext())
            // Show the popup above the selection when there is enough room, below it otherwise
            if (y > Dimens.dpToPx(150F)) {
                showParagraphPopup(true, x, y - Dimens.dpToPx(72F), type, text)
            } else {
                showParagraphPopup(false, x, Dimens.dpToPx(36F) + y, type, text)
            }
        }

        override fun onMenuShown() {
            mSelectedText = ""
        }

        // Moves the view model's current chapter to the state the page view reached. A loaded
        // state also sets the detail and records the read chapter id (0 when it has no detail).
        // Other states only change the current chapter and its id.
        override fun onChapterChanged(chapterId: Int) {
            val model = mViewModel
            val state = model.chapterStates[chapterId]
            if (state is LoadedChapterState) {
                model.mCurrentChapter = state
                model.currentChapterDetail = state.loadedDetail
                model.readChapterIds.add(model.mCurrentChapter.detail?.id ?: 0)
                model.currentChapterId = state.id
            } else if (state != null) {
                model.mCurrentChapter = state
                model.currentChapterId = state.id
            }

            val currentChapter = mViewModel.currentChapter()
            val currentId = currentChapter.id
            // Leaving the chapter where the end ad last showed clears the marker, so a later
            // chapter can show the ad again.
            if (adShownChapterId != currentId) {
                adShownChapterId = 0
            }
            // Id -1 triggers the one-time read-start track. Any negative id then returns before
            // chapter tracking, comments and ads.
            if (currentId == -1 && !readStartTracked) {
                trackReadStart()
            }
            if (currentId < 0) {
                return
            }
            // Normal chapters track a read and a possible locked page. The end page tracks the
            // linked-book show event instead, and only when the status names a linked book.
            if (currentId != mViewModel.endPageId) {
                trackChapterRead(currentId)
                trackUnlockPageShow(currentId)
            } else {
                val nextBook = mViewModel.chapterStatusSubject.value
                if (nextBook != null && nextBook.relationBookId.isNotEmpty()) {
                    val bookId = mBookId.toString()
                    val linkedBookId = mViewModel.chapterStatusSubject.value?.relationBookId
                    val data = JSONObject()
                    data.put("book_id", bookId)
                    data.put("linked_book_id", linkedBookId!!)
                    SensorsAnalytics.sensorsApi?.track("reader_continue_show", data)
                }
            }

            // Cached counts are applied at once. Otherwise a load is started, and the counts come
            // back through paragraphCommentsReady.
            val comments = mViewModel.paragraphComments[currentId]
            if (comments != null) {
                applyParagraphComments(Pair(currentId, comments))
            } else {
                mViewModel.loadParagraphComments(currentId)
            }

            // The count must rise before showReadingModeGuide reads it, since the guide checks for
            // exactly 2.
            chapterChangeCount++
            showReadingModeGuide()
            // Each chapter change starts a new chapter-end ad load, but only when a placement id
            // is configured for "chapter_end".
            val adManager = mAdsFragment.adManager
            val chapterAdId = adManager.placementByPage["chapter_end"] as String?
            if (!chapterAdId.isNullOrEmpty()) {
                adManager.loadAd("chapter_end", chapterAdId)
            }
            updateChapterEndAd()
        }

        override fun onPreChapterRequested() {
        }

        override fun onNextChapterRequested() {
            // Only emits. The throttled subscriber set up in onViewCreated does the work.
            mPageNextEvents.onNext(Unit)
        }

        override fun onPageFlipFinished() {
        }

        // Despite its name, this opens the paragraph comments list for the given paragraph. The
        // chapter code comes from the current chapter's detail, or 0.
        override fun onChapterLoadRequested(
            chapterId: Int,
            paragraphIndex: Int,
            paragraphContent: String
        ) {
            val bookId = mBookId
            val chapterDetail = mViewModel.currentChapter().detail
            CommentsListDialog.newInstance(
                5,
                bookId,
                chapterId,
                chapterDetail?.chapterCode ?: 0,
                paragraphIndex
            ).also { dialog ->
                dialog.commentListener = ChapterChangeListener(this@WelvaNoFragment)
                dialog.dismissListener = { mSelectedText = "" }
            }.show(childFragmentManager, "CommentsListDialog")
        }

        override fun onChapterPageShown(chapterId: Int) {
            trackUnlockPageShow(chapterId)
        }

        override fun onPageInfoChanged(
            pageIndex: Int,
            pageCount: Int,
            chapterId: Int,
            pageType: PageItem.PageStyle
        ) {
            // Records the page style, keeps the limit-time banner in line with the current
            // chapter, and moves the setting panel's progress bar.
            mPageStyle = pageType
            mBinding.limitTime.visibility =
                if (mViewModel.currentChapter().id != -1 && isLimitTime)
                    View.VISIBLE else View.GONE
            if (chapterId == -1 && !readStartTracked) {
                trackReadStart()
            }
            if (!hasPageShown) hasPageShown = true
            if (!pageInfoHandled) {
                if (pageIndex != 0 && pageIndex != pageCount - 1) {
                    trackChapterRead(chapterId)
                }
                pageInfoHandled = true
            }
            val progressBar = mBinding.readerSetting.progressBar
            // The bar's range is 0 to pageCount - 1. For example, 10 pages give max 9, and page 3
            // sets progress 3.
            progressBar.max = pageCount - 1
            progressBar.progress = pageIndex
            currentPageIndex = pageIndex
            showReadingModeGuide()
        }
    }

    val settingListener = object : ReaderSettingView.MenuEventListener {
        override fun onProgressChanged(progress: Int) {
            mBinding.readerPageView.jumpToProgress(progress)
        }

        override fun onNextChapter() {
            // While a load is shown, chapter jumps are ignored so two opens do not race.
            if (isLoading) {
                return
            }
            val nextChapter = mViewModel.currentChapter().nextId
            // A null next id means the current chapter is the last known one, so a toast is shown
            // and nothing opens.
            if (nextChapter == null) {
                ToastUtil.show(requireContext(), getString(R.string.message_reach_ending))
                return
            }
            targetChapterId = nextChapter
            // Opens the target chapter at offset 0, its start.
            mViewModel.openChapter(0L, targetChapterId, false)
        }

        override fun onHideAddToLibrary() {
            mBinding.readerAddToLibrary.visibility = View.GONE
        }

        override fun onModeClick() {
            // The tracked value describes the theme before the switch: "2" when leaving night, "1"
            // otherwise. Night moves to the layout's saved day theme id, and any other theme moves
            // to "night_theme".
            val theme = mLayout.config.theme
            SensorsAnalytics.trackReaderSetting("mode", if (theme.isNight()) "2" else "1")
            if (theme.isNight()) {
                mBinding.readerSetting.setTheme(mLayout.config.dayThemeId)
            } else {
                mBinding.readerSetting.setTheme("night_theme")
            }
        }

        override fun onPreviousChapter() {
            if (isLoading) {
                return
            }
            val prevChapter = mViewModel.currentChapter().prevId
            if (prevChapter == null) {
                ToastUtil.show(requireContext(), getString(R.string.message_reach_starting))
                return
            }
            targetChapterId = prevChapter
            mViewModel.openChapter(0L, targetChapterId, false)
        }

        override fun onCommentClick() {
            val bookId = mBookId
            val currentChapter = mViewModel.currentChapter()
            val chapterCode = mViewModel.currentChapter().detail?.chapterCode ?: 0
            CommentsListDialog.newInstance(2, bookId, currentChapter.id, chapterCode, 0)
                .show(childFragmentManager, "CommentsListDialog")
        }

        override fun onCatalogClick() {
            // An empty catalog triggers a non-forced load. Its rows then arrive later through the
            // catalog stream.
            if (mAdapter.isEmpty) {
                mViewModel.loadCatalog(false)
            }
            mAdapter.notifyDataSetChanged()
            val currentId = mViewModel.currentChapter().id
            // Selects the current chapter's row. chapterIndexOf gives 0 for an unknown id, so such
            // a chapter selects the first row.
            val position = chapterIndexOf(currentId)
            mAdapter.currentChapterId = currentId
            mAdapter.notifyDataSetChanged()
            mBinding.catalogList.setSelection(position)
            scrollCatalogToCurrent = true
            // Opens the drawer in code (the drawer listener keeps it locked against swipes while
            // closed) and hides the reader menu.
            mBinding.drawerLayout.open()
            toggleMenu()
        }
    }

    val settingChangeListener = object : ReaderSettingView.SettingChangeListener {
        override fun onJustifyChanged(justify: Boolean) {
            // The layout change is tracked together with the stored hyphen preference, so each
            // event carries both layout choices.
            mLayout.config.setJustify(justify)
            mLayout.config.commit()
            val hyphen = Preferences.mPreferences.getBoolean("reader_hyphen", false)
            val data = JSONObject()
            data.put("justify", justify)
            data.put("hyphenation", hyphen)
            SensorsAnalytics.sensorsApi?.track("reader_setting_layout", data)
        }

        override fun onLineSpacingChanged(value: Int) {
            // The stored value is the raw dp step, not px. onViewCreated feeds it back into the
            // setting panel with 3 as the default.
            mLayout.config.setLineSpacing(Dimens.dpToPx(value))
            mLayout.config.commit()
            Preferences.mPreferences2.edit().putInt("line_index", value).apply()
        }

        override fun onTextFontChanged(textFont: TextFontType) {
            when (textFont) {
                TextFontType.LATO ->
                    mLayout.config.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.lato_font))
                TextFontType.LIBRE ->
                    mLayout.config.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.librebaskerville_font))
                else -> mLayout.config.setTypeface(Typeface.DEFAULT)
            }
            mLayout.config.commit()
            // Stores 1 for LATO, 2 for LIBRE and 0 otherwise. mLayout and onViewCreated read this
            // index back.
            val fontIndex = when (textFont) {
                TextFontType.LATO -> 1
                TextFontType.LIBRE -> 2
                else -> 0
            }
            mViewModel.readerSettings.setTextFont(fontIndex)
        }

        // The size is first set from dpToPx and committed. It ends at the spToPx size, and the
        // second set and commit run only when that differs from the size already set.
        override fun onFontSizeChanged(value: Int) {
            mLayout.config.setTextSize(Dimens.dpToPx(value))
            mLayout.config.commit()
            val textSize = Dimens.spToPx(value.toFloat()).toInt()
            if (mLayout.config.getTextSize() == textSize) {
                return
            }
            mLayout.config.setTextSize(textSize)
            mLayout.config.commit()
        }

        // Applies the theme and then restyles the header, setting panel, outline, toolbar text and
        // toolbar icons. These are the same steps onViewCreated performs, so the two places must
        // change together.
        override fun onThemeChanged(themeId: String) {
            val theme = readertheme.ReaderThemes.forId(themeId)
            mBinding.readerSetting.setNightTheme(theme.isNight())
            mLayout.config.setTheme(theme)
            mLayout.config.commit()
            mBinding.readerHeader.background = mLayout.config.theme.background(requireContext(), true)
            mBinding.readerSetting.background = mLayout.config.theme.background(requireContext(), true)
            mBinding.readerOutline.setBackgroundResource(
                if (mLayout.config.theme.isNight()) R.drawable.background_reader_outline_night else
                    R.drawable.background_reader_outline_normal
            )
            mBinding.toolbar.setTitleTextColor(mLayout.config.getTextColor())
            mBinding.toolbar.setNavigationIcon(
                if (mLayout.config.theme.isNight()) R.drawable.ic_arrow_back_24dp_99fff else
                    R.drawable.ic_arrow_back_24dp
            )
            mBinding.toolbar.menu.findItem(R.id.more).setIcon(
                if (mLayout.config.theme.isNight()) R.drawable.ic_reader_menu_more_99fff else
                    R.drawable.ic_reader_menu_more
            )
        }

        override fun onBrightnessChanged(brightness: Int, followSystem: Boolean) {
            // -1 is passed when the user chooses to follow the system brightness.
            if (followSystem) {
                SystemUi.setBrightness(requireActivity().window, -1)
            } else {
                SystemUi.setBrightness(requireActivity().window, brightness)
            }
        }

        override fun onAnimationChanged(animation: Int) {
            // Stored 0-based under "flip_animation" and tracked 1-based. For example, animation 0
            // is sent as "1".
            mBinding.readerPageView.setAnimatorRender(animation)
            Preferences.mPreferences2.edit().putInt("flip_animation", animation).apply()
            SensorsAnalytics.trackReaderSetting("anim", (animation + 1).toString())
        }

        // Saves the choice, applies it to the page view and relays out the pages before tracking.
        // The tracked event carries the current justify setting.
        override fun onHyphenChanged(hyphen: Boolean) {
            Preferences.mPreferences.edit().putBoolean("reader_hyphen", hyphen).apply()
            mBinding.readerPageView.hyphenEnabled = hyphen
            mBinding.readerPageView.relayout(false, false, true)
            val justify = mLayout.config.isJustify()
            val data = JSONObject()
            data.put("justify", justify)
            data.put("hyphenation", hyphen)
            SensorsAnalytics.sensorsApi?.track("reader_setting_layout", data)
        }
    }

    /**
     * Answers the page view's questions at chapter edges and starts loads or the end page when a
     * neighbor chapter is missing.
     */
    val readerCallback = object : PageTurnCallback {
        override fun canNext(): Boolean {
            val state = mViewModel.currentChapter()
            val lastChapterId = mViewModel.lastChapterId
            val currentId = state.id
            // For a chapter other than the last one, the result is true only when the chapter has
            // no next id and its id is not -1. For the last chapter, it is true only while no
            // linked-book status has arrived.
            return if (lastChapterId == null || currentId != lastChapterId) {
                mViewModel.currentChapter().nextId == null && currentId != -1
            } else {
                mViewModel.chapterStatusSubject.value == null
            }
        }

        override fun onPreChapterNotReady() {
            // A visible loading overlay means a load is already running, so no second request is
            // made.
            if (mBinding.readerLoading.isShown) {
                return
            }
            // Uses the chapter's own prev id first and falls back to the view model's neighbor
            // lookup. A null from both loads nothing.
            var prevId = mViewModel.currentChapter().prevId
            if (prevId == null) {
                prevId = mViewModel.neighbourChapters(mViewModel.currentChapter().id).first
            }
            if (prevId != null) {
                mViewModel.disposables.add(
                    mViewModel.loadChapter(prevId, false, -1, -1, true, 0).subscribe()
                )
            }
        }

        override fun onNextChapterNotReady() {
            if (mBinding.readerLoading.isShown) {
                return
            }
            var nextId = mViewModel.currentChapter().nextId
            if (nextId == null) {
                nextId = mViewModel.neighbourChapters(mViewModel.currentChapter().id).second
            }
            // Loads the next chapter with direction 1 unless the current chapter is the last one.
            // The last chapter falls through to the end page instead.
            if (nextId != null && mViewModel.currentChapter().id != nextId) {
                val lastChapterId = mViewModel.lastChapterId
                if (lastChapterId == null || mViewModel.currentChapter().id != lastChapterId) {
                    mViewModel.disposables.add(
                        mViewModel.loadChapter(nextId, false, -1, 1, true, 0).subscribe()
                    )
                    return
                }
            }
            val lastChapterId = mViewModel.lastChapterId
            if (lastChapterId != null && mViewModel.currentChapter().id == lastChapterId) {
                showEndPage(true)
            }
        }

        override fun canPre(): Boolean {
            val state = mViewModel.currentChapter()
            val endPageId = mViewModel.endPageId
            val currentId = state.id
            // On the end page, this is true only when no last chapter id is known. Elsewhere, it
            // is true only for id -1 when there is no prev id.
            return if (currentId == endPageId) {
                mViewModel.lastChapterId == null
            } else {
                mViewModel.currentChapter().prevId == null && currentId == -1
            }
        }

        override fun onPreloadNeeded(direction: Int) {
            val state = mViewModel.currentChapter()
            val currentId = state.id
            // Direction -1 preloads the previous chapter, 1 the next one (or the end page at the
            // last chapter), and 0 does both. Any other direction does nothing.
            when (direction) {
                -1 -> {
                    val prevId = state.prevId ?: mViewModel.neighbourChapters(mViewModel.currentChapter().id).first
                    if (prevId != null) {
                        mViewModel.preloadChapter(prevId, -1)
                    }
                }
                0 -> {
                    val prevId = state.prevId ?: mViewModel.neighbourChapters(mViewModel.currentChapter().id).first
                    val nextId = state.nextId ?: mViewModel.neighbourChapters(mViewModel.currentChapter().id).second
                    val lastChapterId = mViewModel.lastChapterId
                    if (nextId != null && (lastChapterId == null || currentId != lastChapterId)) {
                        mViewModel.preloadChapter(nextId, 1)
                    } else if (lastChapterId != null && currentId == lastChapterId) {
                        showEndPage(false)
                    }
                    if (prevId != null) {
                        mViewModel.preloadChapter(prevId, -1)
                    }
                }
                1 -> {
                    val nextId = state.nextId ?: mViewModel.neighbourChapters(mViewModel.currentChapter().id).second
                    val lastChapterId = mViewModel.lastChapterId
                    if (nextId != null && (lastChapterId == null || currentId != lastChapterId)) {
                        mViewModel.preloadChapter(nextId, 1)
                        return
                    }
                    if (lastChapterId != null && currentId == lastChapterId) {
                        showEndPage(false)
                    }
                }
            }
        }
    }

    /**
     * Unlocks the drawer while it is open so it can be dragged shut, and locks it closed
     * afterwards. A locked drawer can still be opened in code, as onCatalogClick does.
     */
    val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
        @SensorsDataInstrumented
        override fun onDrawerOpened(drawerView: View) {
            mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView)
        }

        @SensorsDataInstrumented
        override fun onDrawerClosed(drawerView: View) {
            mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView)
        }
    }

    /**
     * Nothing happens without a context. The item is read at the position when the user confirms,
     * and a position with no item deletes nothing.
     */
    fun confirmRemoveBookmark(position: Int) {
        if (context != null) {
            val dialog = CommonTwoDialog.newInstance(
                title = getString(R.string.remove_bookmark_title),
                content = getString(R.string.remove_bookmark_desc),
                rightContent = getString(R.string.reader_remove_mark_confirm)
            )
            dialog.onConfirm = {
                mBookmarkAdapter.getItem(position)?.let { mViewModel.deleteBookmark(it as app.model.Bookmark) }
            }
            dialog.show(childFragmentManager, "BookmarkDialog")
        }
    }

    /**
     * The bookmark item toggles: if the current page already has bookmark positions they are
     * deleted, otherwise one is added at the current position. This works only on chapter text
     * pages with words. The more item opens the more dialog unless the page is shielded. Every
     * click is tracked.
     */
    fun onToolbarMenuClick(item: MenuItem) {
        val itemId = item.itemId
        if (itemId != R.id.more) {
            if (itemId == R.id.reader_menu_more_bookmark) {
                if (mBinding.readerPageView.mCurrentChapterItem is ChapterContentItem &&
                    mBinding.readerPageView.chapterPageWords.isNotEmpty()
                ) {
                    if (mBinding.readerPageView.currentBookmarkPosition.isNotEmpty()) {
                        val currentChapter = mViewModel.currentChapter()
                        val positions = mBinding.readerPageView.currentBookmarkPosition
                        mViewModel.deleteBookmarks(currentChapter.id, positions)
                    } else {
                        val currentChapter = mViewModel.currentChapter()
                        val position = mBinding.readerPageView.currentPosition.toInt()
                        val chapterIndex = chapterIndexOf(currentChapter.id)
                        val chapterName = currentChapter.detail?.name ?: ""
                        val chapterPageWords = mBinding.readerPageView.chapterPageWords
                        mViewModel.addBookmark(currentChapter.id, position, chapterIndex, chapterName, chapterPageWords)
                    }
                } else {
                    ToastUtil.show(requireContext(), getString(R.string.add_bookmarks_error))
                }
                toggleMenu()
            }
        } else if (!mBinding.readerPageView.currentPageShield) {
            val autoUnlock = mAutoUnlock
            val showComments = _readerConfigViewModel.settings.isShowParagraphComments()
            val dialog = ReaderMoreDialog.create(
                mLayout.config.getThemeId(),
                autoUnlock,
                showComments,
                mLayout.config.isNightTheme()
            )
            dialog.onReportClick = {
                dialog.dismiss()
                // The chapter error report: the issue sheet, sent with the selected text (if any).
                IssueReportDialog().apply {
                    arguments = bundleOf("text" to mSelectedText)
                    submitListener = ShowIssueDialogAction(this@WelvaNoFragment, mSelectedText, 0)
                }.show(parentFragmentManager, "IssueReportDialog")
            }
            dialog.onAutoUnlockChanged = { checked ->
                mAutoUnlock = checked
                mViewModel.autoUnlockSubject.onNext(checked)
            }
            dialog.onShowCommentsChanged = { show ->
                // The switch's choice is kept in the reader settings, which updateParagraphComments reads.
                _readerConfigViewModel.settings.setShowParagraphComments(show)
                updateParagraphComments()
            }
            // The more dialog is shown with the same tag as the issue report dialog, through the
            // parent fragment manager.
            dialog.onDetailClick = WelvaNoFragmentEnsureToolbarClosure1x1x2(dialog, this)
            dialog.show(parentFragmentManager, "IssueReportDialog")
            mBinding.readerSetting.setMoreLayout(false)
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
    }

    fun showReadingModeGuide() {
        // Shows at most once ever (a stored flag), only on page 0 of a content page, and only when
        // the chapter change count is exactly 2.
        if (!_readerConfigViewModel.settings.isReadingModeGuideShown() && currentPageIndex == 0 && chapterChangeCount == 2) {
            val pageStyle = mBinding.readerPageView.mCurrentView?.currentPageItem?.pageStyle
            if (pageStyle == PageItem.PageStyle.CONTENT) {
                val tips = resources.getString(R.string.reader_guide_tips_reading_mode)
                mBinding.readerGuide.setGuideTips(tips)
                mBinding.readerGuide.show()
                _readerConfigViewModel.settings.setReadingModeGuideShown()
            }
        }
    }

    /**
     * Example trace: with visible rows 10 to 20 of 100, a current row of 12 lies before the middle
     * ((10 + 20) / 2 = 15) and 20 is not 100, so it returns true. A row of 30 with first row 10
     * returns false. A row of 5 returns true because the last visible row is not the total.
     */
    fun isCatalogAwayFromCurrent(): Boolean {
        val position = chapterIndexOf(mViewModel.currentChapter().id) + 1
        if (position == 0) {
            return true
        }
        val first = catalogFirstVisible
        if (position <= first) {
            if (catalogLastVisible != catalogTotal) {
                return true
            }
        } else {
            val last = catalogLastVisible
            if (position < last) {
                val away = if (position < (first + last) / 2) last != catalogTotal else first == 1
                return away
            }
            if (first == 1) {
                return true
            }
        }
        return false
    }

    /**
     * Tracks only when a chapter text page is shown. The VIP flag is true when the current
     * detail's vip field equals 1.
     */
    fun trackChapterRead(chapterId: Int) {
        if (mBinding.readerPageView.mCurrentChapterItem is ChapterContentItem) {
            val chapterDetail = mViewModel.currentChapter().detail
            val vipDetail = mViewModel.currentChapter().detail
            SensorsAnalytics.trackReadChapter(
                mBookId.toString(),
                chapterId.toString(),
                chapterDetail?.chapterCode ?: 0,
                mViewModel.isLimitFree(),
                mViewModel.isVipReader(),
                vipDetail != null && vipDetail.vip == 1
            )
        }
    }

    fun trackReadStart() {
        val book = mViewModel.currentBook()
        // Sends the book id, source page, the view model's read source and the source position,
        // then marks read start as tracked.
        SensorsAnalytics.trackReadStart(mBookId.toString(), sourcePage, mViewModel.readSource, sourcePosition)
        readStartTracked = true
    }

    fun trackUnlockPageShow(chapterId: Int) {
        // Returns when no chapter item is shown. Bulk unlock pages and pay pages are tracked with
        // different type values, and only for logged-in users that have an unlock hint. The
        // discount flag is set when the real price differs from the original price.
        val currentItem = mBinding.readerPageView.mCurrentChapterItem ?: return
        if (currentItem is BulkUnlockItem) {
            if (RepositoryProvider.isLoggedIn()) {
                val chapterCode = mViewModel.mCurrentChapter.detail?.chapterCode ?: 0
                val autoUnlock = mViewModel.isFirstLocked(chapterId)
                val hint = currentItem.unlockHint ?: return
                SensorsAnalytics.trackViewChapterLocked(
                    mBookId.toString(), chapterId.toString(), chapterCode, autoUnlock,
                    hint.realPrice, hint.realPrice != hint.originalPrice, "3"
                )
            }
        } else if (currentItem is PaymentItem && RepositoryProvider.isLoggedIn()) {
            val chapterCode = mViewModel.mCurrentChapter.detail?.chapterCode ?: 0
            val autoUnlock = mViewModel.isFirstLocked(chapterId)
            val hint = currentItem.unlockHint ?: return
            SensorsAnalytics.trackViewChapterLocked(
                mBookId.toString(), chapterId.toString(), chapterCode, autoUnlock,
                hint.realPrice, hint.realPrice != hint.originalPrice, "4"
            )
        }
    }

    fun showCatalogOrder(positive: Boolean) {
        // The two buttons swap. INVISIBLE keeps the hidden button's space, so the row does not
        // shift.
        mBinding.catalogOrder.visibility = if (positive) View.VISIBLE else View.INVISIBLE
        mBinding.catalogReverseOrder.visibility = if (positive) View.INVISIBLE else View.VISIBLE
    }

    fun applyParagraphComments(pair: Pair<Int, Map<String, Int>>) {
        // Counts that come while their chapter waits for the reader's first layout (setChapterPage) wait with it.
        if (mBinding.readerPageView.mViewWidth == 0) return mBinding.readerPageView.doOnNextLayout { applyParagraphComments(pair) }
        // Counts apply only when a chapter text page for the same chapter id is shown. Others are
        // dropped, and onChapterChanged applies the cached counts when that chapter comes back.
        if (mBinding.readerPageView.mCurrentChapterItem != null &&
            mBinding.readerPageView.mCurrentChapterItem is ChapterContentItem
        ) {
            val currentItem = mBinding.readerPageView.mCurrentChapterItem
            if (currentItem != null && currentItem.id() == pair.first) {
                mBinding.readerPageView.setParagraphComments(pair)
            }
        }
    }

    fun showParagraphPopup(above: Boolean, x: Float, y: Float, paragraphIndex: Int, text: String) {
        val context = requireContext()
        val layer = DialogLayer(context)
        val layerContext = layer.context
        // applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so x and y are used as
        // px.
        layer.at(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, x, layerContext.resources.displayMetrics),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, y, layerContext.resources.displayMetrics))
        layer.contentView(if (above) R.layout.layout_reader_popup_tooltip else R.layout.layout_reader_popup_tooltip_bottom)
        layer.animStyle(DialogLayer.AnimStyle.ALPHA)
        // LayerShowListener fills the tooltip with the paragraph index and text.
        // ReaderPopupListener handles the close.
        layer.bindData(LayerShowListener(this, paragraphIndex, text))
        val dismissListener = ReaderPopupListener(this)
        layer.onDismissListener(dismissListener)
        layer.show()
    }

    fun openLogin() {
        val intent = Intent(requireContext(), LoginActivity::class.java)
        intent.putExtra("source_page", "reader")
        // Request code 100 is matched in onActivityResult, which on success reloads the book and
        // refreshes the payment view model.
        startActivityForResult(intent, 100)
    }

    /**
     * A linear scan giving the 0-based catalog row. An id not found, or an empty catalog, gives 0,
     * the same as the first row.
     */
    fun chapterIndexOf(id: Int): Int {
        var index = 0
        for (chapter in mAdapter.chapters) {
            if (chapter.id == id) {
                return index
            }
            index++
        }
        return 0
    }

    fun onBackPressed(): Boolean {
        val activity = requireActivity() as BaseActivity

        if (mViewModel.hasCurrentChapter()) {
            // Free books always allow the back ad. Other books allow it only when the current
            // chapter's detail exists and its vip is 0.
            val showAd = if (!mViewModel.isFreeBook) {
                val chapterDetail = mViewModel.currentChapter().detail
                chapterDetail != null && chapterDetail.vip == 0
            } else {
                true
            }
            // A back press handled by the activity (for example by showing an ad) stops here and
            // reports the press as consumed.
            if (BaseActivity.handleBack(activity, showAd, false, true, false)) {
                return true
            }
        }

        val pageStyle = mBinding.readerPageView.mCurrentView?.currentPageItem?.pageStyle
        // On a pay page, a retain offer can take the press. Prices are in minor units: a price
        // value of 499 becomes 4.99 and is formatted with the product's currency code.
        if (pageStyle == PageItem.PageStyle.PAYMENT) {
            retainViewModel.retainable = retainViewModel.retainable
            val retainInfo = retainViewModel.consumeAction()
            retainInfo?.let { retainPaymentInfo ->
                val retainProduct = retainPaymentInfo.retainChargeInfo
                val authorImage = retainPaymentInfo.title
                val authorName = retainPaymentInfo.content
                if (retainProduct != null) {
                    val price = retainProduct.priceValue / 100F
                    val cost = PriceFormat.format(price, retainProduct.currencyCode)
                    val oldCost = PriceFormat.format(
                        (retainProduct.originalPrice / 100F),
                        retainProduct.currencyCode
                    )
                    val dialog = RetainDialog.Factory.create(
                        retainProduct.coinNum.toString(),
                        retainProduct.premiumNum.toString(),
                        retainProduct.badgeText,
                        cost,
                        oldCost,
                        retainProduct.name,
                        authorImage,
                        authorName,
                        retainProduct.id,
                        retainProduct.retainId.toString()
                    )
                    dialog.listener = RetainDialogCallback(this, dialog, retainProduct)
                    dialog.show(childFragmentManager, "retainDialog")
                    return true
                }
            }
        }

        // Before the first chapter is ready, the press goes back to the caller as not consumed.
        if (!mReady) {
            return false
        }
        // Asks to add the book before leaving when the view model wants the prompt and the book is
        // not in the library. Both answers close the activity, and only the confirm answer adds
        // and tracks the book.
        if (mViewModel.promptAddToLibrary && !mViewModel.inLibrary) {
            val dialog = CommonTwoDialog.newInstance(
                content = getString(R.string.dialog_message_exit),
                leftContent = getString(R.string.no),
                rightContent = getString(R.string.add)
            )
            dialog.onCancel = {
                getActivity()?.finish()
            }
            dialog.onConfirm = {
                WorkerManager.addToLibrary(mBookId)
                AnalyticsTracker.addBookToWishlist(mBookId.toString())
                val id = mBookId.toString()
                val book = mViewModel.currentBook()
                SensorsAnalytics.trackAddToLibrary(
                    id,
                    book?.status.toString(),
                    true,
                    "3"
                )
                getActivity()?.finish()
            }
            dialog.show(childFragmentManager, "AddToLibraryDialog")
            return true
        }
        return false
    }

    fun showPurchaseError(sku: String, orderId: String, error: String?) {
        // Dismisses the loading dialog, shows the error (or a generic text when error is null),
        // and reports the purchase as failed.
        mLoadingDialog.dismiss()
        val message = error ?: getString(R.string.dialog_text_error_other)
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(message)
        builder.setPositiveButton(getString(R.string.confirm), null)
        builder.setTitle(getString(R.string.dialog_title_error_purchase))
        builder.create().show()
        trackPurchaseResult(sku, orderId, false)
    }

    fun showEndPage(fromNext: Boolean) {
        val relation = mViewModel.chapterStatusSubject.value
        // Does nothing until the view model has a linked book. The book's status 2 selects the
        // complete description, and any other status selects the ongoing one.
        if (relation != null && relation.relationBookId.isNotEmpty()) {
            val book = mViewModel.currentBook()
            val statusDesc = getString(
                if (book != null && book.status == 2) R.string.reader_end_complete_des
                else R.string.reader_end_ongoing_des
            )
            val model = mViewModel
            val content = getString(
                R.string.reader_end_page_des,
                statusDesc,
                relation.bookName,
                relation.title,
                relation.copyWriting
            )
            val endPageId = model.endPageId
            val states = model.chapterStates
            // Registers the end page under endPageId and, when the last chapter has no next id
            // yet, links it there, so page turns from the last chapter reach it.
            states.put(endPageId, EndPageState(endPageId, model.lastChapterId, model.bookId.toString()))
            val lastChapterId = model.lastChapterId
            if (lastChapterId != null) {
                val lastState = states[lastChapterId]
                if (lastState != null && lastState.nextId == null) {
                    lastState.nextId = endPageId
                }
            }
            // Bottom space is 60dp only while the end ad is allowed. The item is then pushed into
            // chapterReady, so it follows the same setChapterPage path as a real chapter.
            val endItem = ChapterContentItem(
                endPageId,
                "",
                content,
                model.lastChapterId,
                null,
                mutableListOf(),
                model.pageHeight,
                Dimens.dpToPx(60F),
                Dimens.dpToPx(if (!model.showEndAd) 0F else 60F)
            )
            model.chapterReady.onNext(PageEvent(endPageId, -1, 1, fromNext, endItem))
        }
    }

    fun buyRetainProduct(sku: String, isRetain: Boolean) {
        // Looks the sku up among the products last received. An unknown sku starts no order.
        val product = skuProducts.find {
            it.product.id == sku
        }
        product?.let {
            if (isRetain) {
                // A retain purchase clears the shared product list so the pay pages stop offering
                // the old products.
                paymentPage.products = emptyList()
            }
            mReaderPaymentDialogViewModel.createOrder(
                it.product.id,
                currentPlatform,
                null, null
            )
        }
    }

    fun trackPurchaseResult(sku: String, orderId: String, result: Boolean) {
        // With no pending product, a result counts only as a restore of a waiting sku. Each such
        // sku is reported once, and a sku neither pending nor waiting reports nothing.
        if (pendingProduct == null) {
            val restoreSku = restoreSkus.find { it.productId == sku }
            if (restoreSku != null) {
                restoreSkus.remove(restoreSku)
                totalProductList.find {
                    it.id == sku
                }?.let {
                    // Any platform name containing "huawei" is reported as "huawei", and all
                    // others as "googleplay". Cost is in minor units: 299 gives 2.99.
                    val platform = if (!currentPlatform.contains("huawei")) "googleplay" else "huawei"
                    val coin = it.coinNum.toIntOrNull() ?: 0
                    val cost = it.priceValue / 100.0F
                    val premium = it.premium.toIntOrNull() ?: 0
                    SensorsAnalytics.trackRestorePurchase(
                        coin, cost, premium, it.id, result, platform, "1", sourcePage, orderId
                    )
                }
            }
            return
        }
        SensorsAnalytics.completePurchase(orderId, result)
        pendingProduct = null
    }

    fun updateChapterEndAd() {
        // Starts from false each call, so any missing condition leaves the ad off.
        canShowEndAd = false

        val endAd = endAdConfig
        if (endAd != null) {
            mAdsFragment.hasAdToShowAtChapterEnd()
            val interval = endAd.interval
            // The ad is available when no interval is set, or when at least interval seconds have
            // passed since the last show, and the limit is not 0. For example, interval 30 with a
            // show 20 seconds ago is not available.
            val available = if (interval <= 0 || System.currentTimeMillis() - endAd.lastShowTime >= interval * 1000L) {
                endAd.limit < 0 || endAd.limit > 0
            } else {
                false
            }
            if (mAdsFragment.hasAdToShowAtChapterEnd() && available) {
                canShowEndAd = true
            }
        }
        mViewModel.currentChapter()
        // The end drawable is not set again on the chapter where the ad already showed
        // (adShownChapterId). When it is not set, any existing end drawable is removed.
        if (endAdConfig != null && canShowEndAd && adShownChapterId != mViewModel.currentChapter().id) {
            mBinding.readerPageView.setChapterEndDrawable(
                ChapterEndAdDrawable(
                    requireContext(),
                    mLayout,
                    getString(R.string.ad_reward_desc_read, endAdConfig?.reward)
                )
            )
        } else {
            canShowEndAd = false
            if (mBinding.readerPageView.pageEndAdDrawable != null) {
                mBinding.readerPageView.removeChapterEndDrawable()
            }
        }

        // The view model keeps the result, which showEndPage reads to size the end page's bottom
        // space.
        mViewModel.showEndAd = canShowEndAd
    }

    override fun onProductsLoaded(restoreSubsSkus: List<RestoreSku>) {
    }

    fun updateParagraphComments() {
        mShowParagraphComments = _readerConfigViewModel.settings.isShowParagraphComments()
        val readerView = mBinding.readerPageView
        val show = mShowParagraphComments
        // Pushes a changed setting to the page view and to each child page view, so pages already
        // built follow it as well.
        if (readerView.showParagraphComments != show) {
            readerView.showParagraphComments = show
            for (child in readerView.children) {
                if (child is PageView) {
                    child.showParagraphComments = readerView.showParagraphComments
                }
            }
        }
        // Both comment drawables are built again on every call while the setting is on. The active
        // one follows the page layout's night theme.
        if (mShowParagraphComments) {
            val pageView = mBinding.readerPageView
            val dayDrawable = ParagraphCommentDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_reader_comment_bg, null),
                -1
            )
            val nightDrawable = ParagraphCommentDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_reader_comment_bg_night, null),
                Color.parseColor("#FF94938F")
            )
            pageView.commentDrawable = dayDrawable
            pageView.commentNightDrawable = nightDrawable
            pageView.currentCommentDrawable =
                if (pageView.mLayout.config.isNightTheme()) pageView.commentNightDrawable else pageView.commentDrawable
        }
    }

    override fun onAdStarted(page: String) {
    }

    /**
     * The current, next and previous chapter pages are checked. The view is updated only if at
     * least one of them reports a change. While a pay page waits for the reader's first layout
     * (setChapterPage), the check waits with it.
     */
    fun refreshPaymentPages() {
        if (mBinding.readerPageView.mViewWidth == 0) return mBinding.readerPageView.doOnNextLayout { refreshPaymentPages() }
        // Each present pay page gets its own needsUpdate call, with no short-circuit, against the
        // shared state. This is the same call chapterReady uses to fill a new pay page's copy.
        val page = paymentPage
        var changed = false
        if (mBinding.readerPageView.mCurrentChapterItem is PaymentItem) {
            val currentItem = mBinding.readerPageView.mCurrentChapterItem as PaymentItem
            changed = currentItem.paymentPage?.needsUpdate(page) == true
        }
        if (mBinding.readerPageView.mNextChapterItem is PaymentItem) {
            val nextItem = mBinding.readerPageView.mNextChapterItem as PaymentItem
            if (nextItem.paymentPage?.needsUpdate(page) == true) {
                changed = true
            }
        }
        if (mBinding.readerPageView.mPreChapterItem is PaymentItem) {
            val preItem = mBinding.readerPageView.mPreChapterItem as PaymentItem
            if (preItem.paymentPage?.needsUpdate(page) == true) {
                changed = true
            }
        }
        if (changed) {
            // Only a real change redraws the pay pages, and the current chapter item is passed
            // along.
            mBinding.readerPageView.updatePaymentPage(page, mBinding.readerPageView.mCurrentChapterItem)
        }
    }

    fun updateCatalogColors() {
        // Night themes use a muted title color and white order buttons. Other themes use the dark
        // color for both.
        val colorRes = if (mLayout.config.theme.isNight()) R.color.color_A3A1A6 else R.color.color_333333
        val orderColorRes = if (mLayout.config.theme.isNight()) R.color.white else R.color.color_333333
        mBinding.drawerTitle.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
        mBinding.drawerSubtitle.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
        mBinding.catalogOrder.setTextColor(ContextCompat.getColor(requireContext(), orderColorRes))
        mBinding.catalogReverseOrder.setTextColor(ContextCompat.getColor(requireContext(), orderColorRes))
        mBinding.catalogLocate.setTextColor(ContextCompat.getColor(requireContext(), orderColorRes))
    }

    override fun onAdCountChanged(page: String, reward: Int) {
        // Keeps the latest reward value. onAdFailed shows a claimed-reward toast only while it is
        // above 0.
        adClaimedFlag = reward
    }

    /**
     * Java callers see this method under the name applyLoading.
     */
    @JvmName("applyLoading")
    fun setLoading(loading: Boolean) {
        isLoading = loading
        mBinding.readerLoading.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun startReportTimer(delay: Long) {
        // Returns early while a timer exists, so a repeat call neither resets the start time nor
        // changes the delay.
        if (reportTimer != null) {
            return
        }
        reportStartTime = System.currentTimeMillis()
        val timer = Timer("report")
        reportTimer = timer
        // The first run comes after delay ms and later runs come every minute, on the timer's own
        // thread. Each run reports whole seconds since the last run: 60.9 s becomes 60.
        timer.schedule(object : TimerTask() {
            override fun run() {
                val nowTime = System.currentTimeMillis()
                val duration = ((nowTime - reportStartTime) / 1000L).toInt()
                reportStartTime = System.currentTimeMillis()
                mReportViewModel.reportReadTime(duration, true)
            }
        }, delay, TimeUnit.MINUTES.toMillis(1L))
    }

    fun stopReportTimer() {
        // Without a running timer, nothing is reported. Otherwise the final interval plus 1 second
        // is reported as a non-periodic report before the timer is cancelled.
        reportTimer?.let { timer ->
            val duration = ((System.currentTimeMillis() - reportStartTime) / 1000L).toInt() + 1
            mReportViewModel.reportReadTime(duration, false)
            timer.cancel()
            reportTimer = null
        }
    }

    fun toggleMenu() {
        // Hiding slides the header up by its height and the footer down by its height. Only the
        // footer is set to GONE at the end. Showing brings the system bars back after 50 ms and
        // slides both bars back to 0.
        if (mBinding.readerHeader.isShown) {
            SystemUi.hideSystemBars(requireView())
            val height = mBinding.readerHeader.height.toFloat()
            mBinding.readerHeader.animate().translationY(-height)
                .withEndAction(ReaderUiRefreshRunnable(this, 0))
            mBinding.readerFooter.animate().translationY(mBinding.readerFooter.height.toFloat())
                .withEndAction { mBinding.readerFooter.visibility = View.GONE }
        } else {
            val view = requireView()
            view.postDelayed(ShowSystemBars(view), 50L)
            mBinding.readerHeader.animate().translationY(0f)
                .withStartAction(ReaderUiRefreshRunnable(this, 1))
            mBinding.readerFooter.animate().translationY(0f)
                .withStartAction { mBinding.readerFooter.visibility = View.VISIBLE }
        }
    }

    /**
     * The screen name and title given to auto-tracking are both "reader".
     */
    override fun getScreenUrl(): String {
        return "reader"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "reader")
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ReaderGroupFragBinding {
        // Inflates without attaching to the container, as fragment views must be.
        return ReaderGroupFragBinding.bind(inflater.inflate(R.layout.reader_group_frag, container, false))
    }

    override fun onPurchasesUpdated(restoreSkus: List<RestoreSku>) {
    }

    fun toggleToolbar() {
        // Same slide as toggleMenu but for the header only. Here the header is set to GONE when
        // hidden and to VISIBLE before it is shown again.
        if (mBinding.readerHeader.isShown) {
            SystemUi.hideSystemBars(requireView())
            val height = mBinding.readerHeader.height.toFloat()
            mBinding.readerHeader.animate().translationY(-height)
                .withEndAction { mBinding.readerHeader.visibility = View.GONE }
        } else {
            val view = requireView()
            view.postDelayed(ShowSystemBars(view), 50L)
            mBinding.readerHeader.animate().translationY(0f)
                .withStartAction { mBinding.readerHeader.visibility = View.VISIBLE }
        }
    }

    override fun onOptionsChanged(nightMode: Boolean, fontChange: Boolean, fontColorChange: Boolean) {
        // Only the night-mode flag restyles anything here. Font changes are left to the page view,
        // which observes the same config.
        if (nightMode) {
            mBinding.adContainerParent.background = mLayout.config.theme.background(requireContext(), true)
            // The ad mark overlay is shown only while the ad container is visible and the theme is
            // a night theme.
            mBinding.adContainerMark.visibility =
                if (mBinding.adContainerParent.visibility == View.VISIBLE && mLayout.config.isNightTheme())
                    View.VISIBLE
                else
                    View.GONE
            mBinding.readerPageView.background = mLayout.config.theme.background(requireContext(), true)
            mBinding.drawerPanel.background = mLayout.config.theme.background(requireContext(), true)
            updateCatalogColors()
            // Both adapters are told whether the theme is night and whether it is a texture theme,
            // then fully redrawn.
            mAdapter.isNight = mLayout.config.theme.isNight()
            mAdapter.isDarkTheme = mLayout.config.theme is TextureTheme
            mAdapter.notifyDataSetChanged()
            mBookmarkAdapter.apply {
                isNight = mLayout.config.theme.isNight()
                highlightLine = mLayout.config.theme is TextureTheme
                this.notifyDataSetChanged()
            }
        }
    }

    override fun onOrderCreated(order: PaymentOrderResult) {
    }

    override fun onAdsStateChanged(loadingState: LoadingState) {
    }

    override fun onItemSelected(count: Int) {
    }

    // Like a sent gift, the gift sheet's ticket and failure results show nothing in the reader.
    override fun onRewardImage(url: String) {
    }

    override fun onRewardFailed(message: String) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 100 is the login from openLogin: the book shows loading, reloads and refreshes
        // payment data. Code 2020 goes to the payment dialog fragment, if it is present.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mStateHelper.showLoading()
            mViewModel.reload()
            mReaderPaymentDialogViewModel.refresh()
        } else if (requestCode == 2020) {
            childFragmentManager.findFragmentByTag("PaymentDialogFragment")
                ?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        // Receivers and subscriptions are released before super. The battery receiver was
        // registered on the context and the other two on the local broadcast manager, so each is
        // unregistered the same way.
        mBinding.adContainer.removeAllViews()
        mDisposables.clear()
        mLoadingDialog.dismiss()
        requireContext().unregisterReceiver(batteryReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(payResultReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(h5RefreshMessageReceiver)
        WorkerManager.syncAll()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stopping first sends the final read interval before the read-stop event.
        stopReportTimer()
        if (mReady) {
            val currentChapter = mViewModel.currentChapterDetail
            if (currentChapter != null) {
                val readTime = System.currentTimeMillis() - mOpenTime
                // The percent is based on the chapter's row. For example, row 3 of 40 chapters
                // gives 3 * 100 / 40 = 7.5, sent as 7.
                val percent = (chapterIndexOf(currentChapter.id) + 1) * 100.0F / mAdapter.chapters.size
                SensorsAnalytics.trackReadStop(
                    mBookId.toString(),
                    currentChapter.id.toString(),
                    currentChapter.chapterCode,
                    percent.toInt(),
                    mViewModel.readChapterIds.size,
                    mViewModel.isLimitFree(),
                    mViewModel.isVipReader(),
                    readTime / 1000,
                    currentChapter.nextChapter == null,
                    hasPageShown,
                    mViewModel.readSource
                )

                // Read progress is saved only for a chapter text page, at the page view's current
                // position.
                if (mBinding.readerPageView.mCurrentChapterItem is ChapterContentItem) {
                    val model = mViewModel
                    val chapterId = currentChapter.id
                    val chapterName = currentChapter.name
                    val position = mBinding.readerPageView.currentPosition
                    val chapterIndex = chapterIndexOf(currentChapter.id)
                    model.repository.reportReadProgress(chapterIndex, chapterName, model.bookId, chapterId, position.toInt())
                }
            }
        }
        // Options are saved on every pause. Then all handler callbacks, including the 5-minute
        // user info refresh, are removed.
        OptionLoader.saveConfig(requireContext(), mLayout.config)
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // While ready, each resume restarts reporting after 5 seconds, resets the read chapter
        // list to the current chapter, and tracks a fresh read start.
        if (mReady) {
            startReportTimer(TimeUnit.SECONDS.toMillis(5L))
            val model = mViewModel
            val readChapterIds = model.readChapterIds
            if (readChapterIds.size > 0) {
                readChapterIds.clear()
                val chapterDetail = model.mCurrentChapter.detail
                if (chapterDetail != null) {
                    readChapterIds.add(chapterDetail.id)
                }
            }

            mOpenTime = System.currentTimeMillis()
            SensorsAnalytics.trackReadStart(
                mBookId.toString(),
                sourcePage,
                mViewModel.readSource,
                sourcePosition
            )
        }
        mHandler.postDelayed(mReportTask, 300000L)
        if (RepositoryProvider.getUserId() != 0) {
            val model = mViewModel
            model.disposables.add(model.refreshUserInfo().subscribe())
        }
        if (h5Refresh) {
            mReaderPaymentDialogViewModel.refresh()
            h5Refresh = false
        }
        // On a pay or unlock page, a user balance that differs from the page's balance (for
        // example after a top-up elsewhere) re-runs the unlock. An equal balance returns early.
        if (mBinding.readerPageView.mCurrentChapterItem is PaymentItem
            || mBinding.readerPageView.mCurrentChapterItem is BulkUnlockItem
        ) {
            val user = RepositoryProvider.getUserInfo()
            if (user != null) {
                val balance = paymentPage.balance
                if (balance != null) {
                    if (user.coins == balance.coins && user.premium == balance.premium) {
                        return
                    }
                    mViewModel.unlockAfterPayment(0, false)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Full-screen reading: the system bars are hidden as soon as the view exists.
        SystemUi.hideSystemBars(view)
        // The reader hears the ad delegate's configs and load states (the chapter-end ad), as AdBaseFragment's screens do.
        mAdsFragment.addCallback(this)
        // On Android 9 and newer, content is drawn into the display cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity?.let {
                it.window.attributes.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        mBinding.readerSetting.setOnApplyWindowInsetsListener(BottomInsetsListener())

        mBinding.toolbar.menu.clear()
        mBinding.toolbar.inflateMenu(R.menu.reader_setting_more_menu)
        mBinding.toolbar.setOnMenuItemClickListener { item ->
            onToolbarMenuClick(item)
            true
        }

        val vibrator = requireContext().getSystemService("vibrator") as Vibrator
        mLoadingDialog = LoadingDialog(requireContext())
        // Runs LayoutHideRunnable once, just before the first draw of the view.
        getView()?.let {
            androidx.core.view.OneShotPreDrawListener.add(it, LayoutHideRunnable(this, it))
        }
        mBookmarkAdapter = BookmarkAdapter(mLayout.config)
        mBinding.bookmarkList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mBookmarkAdapter
        }

        mBinding.tableContent.isSelected = true
        mBinding.tableMark.isSelected = false

        mBinding.readerGuide.setOnClickListener {
            mBinding.readerGuide.visibility = View.GONE
        }

        mBinding.readerAddToLibrary.setOnClickListener {
            WorkerManager.addToLibrary(mBookId)
            mBinding.readerAddToLibrary.visibility = View.GONE
        }

        // Retrying from the error view reloads the whole book.
        mStateHelper = DefaultStateHelper(mBinding.readerStatus).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmpty(R.drawable.img_reader_empty_state, getString(R.string.reader_empty_text_book_not_exists))
            setError(getString(R.string.reader_error_text_open_book_failed)) {
                mViewModel.reload()
            }
        }

        mCatalogStateHelper = DefaultStateHelper(mBinding.catalogStatus).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmpty(
                R.drawable.ic_reader_menu_left_empty,
                getString(R.string.reader_empty_text_catalog_is_empty)
            )
            setError(getString(R.string.something_went_wrong), ToolbarClickListener(this@WelvaNoFragment, 1))
        }

        mBookmarkStateHelper = DefaultStateHelper(mBinding.bookmarkStatus).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmpty(
                R.drawable.ic_reader_menu_left_empty,
                getString(R.string.no_bookmarks)
            )
            setError(getString(R.string.something_went_wrong), ReaderMenuClickListener(this@WelvaNoFragment, 1))
        }
        // A bookmark tap opens its chapter at the saved position and closes the drawer. An item
        // that is not a bookmark does nothing.
        mBookmarkAdapter.setOnItemClickListener { _, _, position ->
            val bookmark = mBookmarkAdapter.getItem(position) as? app.model.Bookmark ?: return@setOnItemClickListener
            targetChapterId = bookmark.chapterId
            mViewModel.openChapter(bookmark.position.toLong(), bookmark.chapterId, false)
            mBinding.drawerLayout.closeDrawers()
        }
        mBookmarkAdapter.setOnItemLongClickListener { _, _, position ->
            confirmRemoveBookmark(position)
            true
        }

        // Adds the cutout's safe top inset to the top margin. It is 0 before Android 9 or when the
        // window insets are not yet available.
        mLayout.config.setMarginTopExtra(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) requireActivity().window.decorView.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0 else 0)

        // The page view gets the layout before either is registered as a config observer below.
        mBinding.readerPageView.mLayout = mLayout
        mBinding.readerPageView.hyphenEnabled = Preferences.mPreferences.getBoolean("reader_hyphen", false)
        mBinding.adContainerParent.background = mLayout.config.theme.background(requireContext(), true)
        mBinding.drawerPanel.background = mLayout.config.theme.background(requireContext(), true)
        updateCatalogColors()
        mBinding.readerHeader.background = mLayout.config.theme.background(requireContext(), true)
        mBinding.readerSetting.background = mLayout.config.theme.background(requireContext(), true)
        mBinding.readerOutline.setBackgroundResource(
            if (mLayout.config.theme.isNight()) R.drawable.background_reader_outline_night else
                R.drawable.background_reader_outline_normal
        )
        mBinding.toolbar.setTitleTextColor(mLayout.config.getTextColor())
        mBinding.toolbar.setNavigationIcon(
            if (mLayout.config.theme.isNight()) R.drawable.ic_arrow_back_24dp_99fff else
                R.drawable.ic_arrow_back_24dp
        )
        mBinding.toolbar.menu.findItem(R.id.more).setIcon(
            if (mLayout.config.theme.isNight()) R.drawable.ic_reader_menu_more_99fff else
                R.drawable.ic_reader_menu_more
        )
        mLayout.config.addObserver(this)
        mLayout.config.addObserver(mBinding.readerPageView)
        mBinding.readerPageView.extraViewFactory = extraViewFactory

        mBinding.readerPageView.setBookmarkDrawable(
            BookmarkDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_reader_remove_bookmark,
                    null
                )
            )
        )
        mBinding.readerPageView.setSelectedParagraphDrawable(SelectedParagraphDrawable())
        // The paragraph comment marks follow the reader setting from the start, not only after the switch is used.
        updateParagraphComments()

        // Opens the chapter after the current item from its start. With no next id, the tap does
        // nothing.
        mBinding.readerPageView.setOnStartReadClickListener {
            mViewModel.currentChapter().nextId?.let { mViewModel.openChapter(0L, it, false) }
        }
        mBinding.readerPageView.setOnEndAdClickListener(WelvaNoFragmentInitPageViewClosure2(this))

        mBinding.readerSetting.setBrightness(true)
        mBinding.readerSetting.setMoreLayout(false)
        mBinding.readerSetting.setTheme(mLayout.config.getThemeId())
        mBinding.readerSetting.setNightTheme(mLayout.config.isNightTheme())
        // The line step defaults to 3 and the flip animation to 0 when they were never saved.
        mBinding.readerSetting.setLineIndex(Preferences.mPreferences2.getInt("line_index", 3))
        val animation = Preferences.mPreferences2.getInt("flip_animation", 0)
        mBinding.readerPageView.setAnimatorRender(animation)
        mBinding.readerSetting.setAnimation(animation)
        mBinding.readerSetting.setTextSize(mLayout.config.getTextSize())
        mBinding.readerSetting.setTextFont(
            when (mViewModel.readerSettings.getTextFont()) {
                TextFontType.LATO.ordinal -> TextFontType.LATO
                TextFontType.LIBRE.ordinal -> TextFontType.LIBRE
                else -> TextFontType.SYSTEM
            }
        )
        mBinding.readerSetting.setJustify(mLayout.config.isJustify())
        mBinding.readerSetting.setHyphen(Preferences.mPreferences.getBoolean("reader_hyphen", false))

        mAdapter = ChapterListAdapter(requireContext(), mLayout.config)
        mBinding.catalogList.adapter = mAdapter

        // BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level at
        // once. TIME_TICK then arrives once a minute.
        requireContext().registerReceiver(batteryReceiver, IntentFilter().apply {
            addAction("android.intent.action.BATTERY_CHANGED")
            addAction("android.intent.action.TIME_TICK")
        })
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(payResultReceiver, IntentFilter("elritix.intent.action.PAY_RESULT"))
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(h5RefreshMessageReceiver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH"))

        // The two tabs switch between catalog and bookmarks. Only the bookmark tab triggers a
        // load, every time it is picked.
        RxView.clicks(mBinding.tableContent).subscribe {
            mBinding.tableContent.isSelected = true
            mBinding.tableMark.isSelected = false
            mBinding.catalogStatus.visibility = View.VISIBLE
            mBinding.bookmarkStatus.visibility = View.GONE
        }.let { dispose ->
            mDisposables.add(dispose)
        }
        RxView.clicks(mBinding.tableMark).subscribe {
            mBinding.tableContent.isSelected = false
            mBinding.tableMark.isSelected = true
            mBinding.catalogStatus.visibility = View.GONE
            mBinding.bookmarkStatus.visibility = View.VISIBLE
            mViewModel.loadBookmarks()
        }.let { dispose ->
            mDisposables.add(dispose)
        }

        mBinding.toolbar.setNavigationOnClickListener(ToolbarClickListener(this, 0))
        mBinding.readerPageView.setOnMenuAreaClick(ReaderViewCallback(this))
        mBinding.readerStatus.setOnClickListener {
            if (mBinding.readerHeader.isShown) {
                toggleMenu()
            }
        }
        mBinding.catalogLocate.setOnClickListener(ReaderClickListener(this, 1))
        mBinding.catalogOrder.setOnClickListener {
            showCatalogOrder(false)
        }
        mBinding.catalogReverseOrder.setOnClickListener {
            showCatalogOrder(true)
        }
        mBinding.catalogList.onItemClickListener = ChapterItemClickListener(this)
        mBinding.catalogList.setOnScrollListener(ReaderScrollListener(this))
        // Focus returning to the view hides the system bars again.
        requireView().setOnTouchListener(ReaderTouchListener(this))
        requireView().setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                SystemUi.hideSystemBars(requireView())
            }
        }
        mBinding.readerAction.setOnClickListener {
            toggleMenu()
        }

        mBinding.readerPageView.setReaderEventListener(readerEventListener)
        mBinding.readerPageView.setCallback(readerCallback)
        mBinding.readerSetting.setMenuEventListener(settingListener)
        mBinding.readerSetting.setSettingChangeListener(settingChangeListener)
        mBinding.drawerLayout.addDrawerListener(drawerListener)

        // Observes the background work tagged with the book id, for as long as the view lifecycle
        // lasts.
        WorkerManager.getWorkInfoLiveDataByTag(mBookId.toString())
            .observe(viewLifecycleOwner, ChapterListObserver(this))
        // Throws when no payment platform is configured, because the list is read by index.
        currentPlatform = _platforms[0]

        val libraryFull = mViewModel.libraryFullSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                if (result.second) {
                    ToastUtil.show(requireContext(), getString(R.string.library_full, result.first))
                }
            }
            .subscribe()
        val similarRecommendBook = mViewModel.similarBooks.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (mViewModel.currentChapter().id == mViewModel.endPageId) {
                    showEndPage(false)
                }
            }
        val chapterUnlocked = mViewModel.chapterUnlocked.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { WorkerManager.syncReadHistory() }
            .subscribe()
        val reportChapterResult = mViewModel.complaintSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(WelvaNoFragmentEnsureSubscribeReportChapterResultClosure(this)::invoke)
            .subscribe()
        val shield = mViewModel.chapterIdsSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mBinding.readerPageView.setShieldChapters(it) }
            .subscribe()
        // Emits at most the latest subscribe ids in each 500 ms window, then updates the state and
        // refreshes the pay pages.
        val subscribeIds = mViewModel.subscribeIds.hide()
            .sample(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(WelvaNoFragmentEnsureSubscribeSubscribeIdsClosure(this)::invoke)
            .doOnNext { refreshPaymentPages() }
            .subscribe()
        val pageState = mViewModel.pageState.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(WelvaNoFragmentEnsureSubscribePageStateClosure(this)::invoke)
            .subscribe()
        val book = mViewModel.bookSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(WelvaNoFragmentEnsureSubscribeBookClosure(this)::invoke)
            .subscribe()
        val catalog = mViewModel.catalog.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(WelvaNoFragmentEnsureSubscribeCatalogClosure(this)::invoke)
            .subscribe()
        // mReady is set on the emitting thread, before the switch to the main thread.
        val chapterReady = mViewModel.chapterReady.hide()
            .doOnNext { mReady = true }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // A pay page shows its own copy of the pay sheet's state, with the chapter's price and the account's balance.
                (it.imProvider as? PaymentItem)?.let { page ->
                    val hint = page.unlockHint ?: return@let
                    // Updates the shared balance from the page, or creates it from the hint, with
                    // 0 coins and premium when the page has no balance.
                    paymentPage.balance?.updateFrom(page.balance, hint) ?: run {
                        paymentPage.balance = ReaderBalance(hint.type, page.balance?.coin ?: 0, page.balance?.premium ?: 0, hint.dedicatedPremium, hint.realPrice, hint.originalPrice)
                    }
                    // A pay page without its own state gets a new one filled from the shared
                    // state.
                    if (page.paymentState == null) page.paymentState = PaymentState(emptyList(), emptyList()).apply { needsUpdate(paymentPage) }
                }
                // The page view receives the chapter first. The state helper and loading flag are
                // cleared afterwards.
                mBinding.readerPageView.setChapterPage(it)
                mStateHelper.showContent()
                // Every chapter result ends the loading shown while it was asked for (as WelvaNoFragmentEnsureSubscribeChapterReadyClosure2 does).
                setLoading(false)
            }
            .subscribe()
        val paragraphCommentsReady = mViewModel.paragraphCommentsReady.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { applyParagraphComments(it) }
            .subscribe()
        val subscribeBookResult = mViewModel.subscribeBookResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(WelvaNoFragmentEnsureSubscribeSubscribeBookResultClosure(this)::invoke)
            .subscribe()
        val readLog = mViewModel.readLog.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(WelvaNoFragmentEnsureSubscribeReadLogClosure(this)::invoke)
            .subscribe()
        val report = mReportViewModel.readReport.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(WelvaNoFragmentEnsureSubscribeReportClosure(this)::invoke)
            .subscribe()
        val subscribeState = mViewModel.subscribeState.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        val rewardsResult = _rewardsViewModel.rewardsResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .filter(WelvaNoFragmentEnsureSubscribeRewardsResultClosure::invoke)
            .doOnNext(WelvaNoFragmentEnsureSubscribeRewardsResultClosure2(this)::invoke)
            .subscribe()
        val cachedIds = mViewModel.cachedIds.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mAdapter.setCachedIds(it) }
            .subscribe()
        // A next-chapter request past the book's end (within 500 ms, once) opens the linked book or the end screen.
        val startEndAction = mPageNextEvents.hide()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .doOnNext(WelvaNoFragmentEnsureSubscribeStartEndActionClosure(this)::invoke)
            .subscribe()
        mDisposables.add(
            mViewModel.chapterStatusSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (mViewModel.currentChapter().id == mViewModel.endPageId) {
                        showEndPage(false)
                    }
                }
        )
        val bookInLib = mViewModel.bookInLib.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { inLibrary ->
                addedToLibrary = inLibrary
                mBinding.readerAddToLibrary.visibility = if (inLibrary) View.GONE else View.VISIBLE
            }
            .doOnNext(WelvaNoFragmentEnsureSubscribeBookInLibClosure(this)::invoke)
            .subscribe()
        // The stream is first seen on the main thread. It is then filtered to this book and sorted
        // newest first on the io scheduler, and comes back to the main thread to fill the list.
        val bookmark = mViewModel.bookmarks.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(WelvaNoFragmentEnsureSubscribeBookmarkClosure(this)::invoke)
            .observeOn(Schedulers.io())
            .filter { it.data != null }
            .map { it.data!! }
            .map { list -> list.filter { item -> item.bookId == mBookId } }
            .map { list -> list.sortedByDescending { item -> item.createTime } }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { list ->
                mBookmarkAdapter.setNewData(list)
                // The page's bookmark mark follows the list: the shown chapter's bookmarked positions.
                WelvaNoFragmentEnsureSubscribeBookmarkClosure6(this)(list.filter { it.chapterId == mViewModel.currentChapter().id }.map { it.position })
            }
            .subscribe()
        val bookFreeInfo = mViewModel.bookFreeInfo.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(WelvaNoFragmentEnsureSubscribeBookFreeInfoClosure(this)::invoke)
            .subscribe()
        val vipInfo = mViewModel.vipInfo.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(WelvaNoFragmentEnsureSubscribeVipInfoClosure(this)::invoke)
            .subscribe()
        val channels = mReaderPaymentDialogViewModel.channelsSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(WelvaNoFragmentEnsureSubscribeClosure3(this)::invoke)
            .subscribe()
        val actOperation = mReaderPaymentDialogViewModel.actOperation.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(WelvaNoFragmentEnsureSubscribeActOperationClosure(this)::invoke)
            .subscribe()
        // The status is always stored. The products and a pay page refresh follow only when the
        // data is not null.
        val upPercent = mReaderPaymentDialogViewModel.productList.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                paymentPage.state = result.status
                result.data?.let {
                    paymentPage.products = it
                    refreshPaymentPages()
                }
            }
            .subscribe()
        val paymentOrder = mReaderPaymentDialogViewModel.createOrderSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(WelvaNoFragmentEnsureSubscribePaymentOrderClosure(this)::invoke)
            .subscribe()
        val result = mReaderPaymentDialogViewModel.paymentResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(WelvaNoFragmentEnsureSubscribeResultClosure(this)::invoke)
            .subscribe()
        val purchaseComplete = mReaderPaymentDialogViewModel.orderListSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(WelvaNoFragmentEnsureSubscribePurchaseCompleteClosure(this)::invoke)
            .subscribe()
        addDisposables(
            mReaderPaymentDialogViewModel.completeSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(WelvaNoFragmentEnsureSubscribeClosure2(this)::invoke)
                .subscribe(),
            mViewModel.benefitSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(WelvaNoFragmentEnsureSubscribeClosure4(this)::invoke)
                .subscribe(),
            mReaderPaymentDialogViewModel.productList.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // A second subscription keeps the product list that buyRetainProduct searches,
                    // emptied when the data is null.
                    skuProducts.clear()
                    skuProducts.addAll(it.data.orEmpty())
                }
                .subscribe(),
            mViewModel.chapterUnlocked.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { refreshPaymentPages() }
                .subscribe(),
            mViewModel.chapterMessages.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(WelvaNoFragmentEnsureSubscribeClosure5(this)::invoke)
                .subscribe(),
            _rewardsViewModel.rewardsResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { gift -> gift.data?.let { adClaimedFlag = it.rewardValue } }
                .subscribe()
        )
        mDisposables.addAll(
            similarRecommendBook, libraryFull, vipInfo, actOperation, channels, upPercent, subscribeIds, catalog, book,
            pageState, chapterReady, subscribeBookResult, readLog, report, subscribeState, rewardsResult,
            cachedIds, startEndAction, bookInLib, paragraphCommentsReady, bookmark, bookFreeInfo,
            chapterUnlocked, paymentOrder, result, purchaseComplete, reportChapterResult, shield
        )

        // The flag is written false before the guide is inflated, so the guide shows only on the
        // first open ever.
        val firstOpen = Preferences.mPreferences.getBoolean("reader_first_open", true)
        Preferences.mPreferences.edit().putBoolean("reader_first_open", false).apply()
        if (firstOpen) {
            mBinding.firstOpenGuideStub.setOnInflateListener(GuideInflateListener())
            mBinding.firstOpenGuideStub.inflate()
        }
    }

    override fun onAdFailed(page: String) {
        // A reward already claimed before the failure is still announced and the unlock re-run,
        // after which the flag is cleared.
        if (adClaimedFlag > 0) {
            ToastUtil.show(requireContext(), getString(R.string.ad_claimed_success, adClaimedFlag))
            mViewModel.unlockAfterPayment(0, false)
            adClaimedFlag = 0
        }
    }

    override fun onPaymentResult(result: ActionResult) {
        val status = result.status
        val purchase = result.restoreSku
        val fragment = childFragmentManager.findFragmentByTag("PaymentDialogFragment")
        // While the payment dialog is showing, it handles the result itself, so nothing is done
        // here.
        if (fragment != null) {
            val dialog = (fragment as PaymentDialogFragment).dialog
            if (dialog != null && dialog.isShowing) {
                return
            }
        }
        when (status) {
            ActionStatus.SUCCESS -> {
                // A successful purchase is handed to the payment view model as a restored
                // purchase.
                if (purchase != null) {
                    mReaderPaymentDialogViewModel.restoredPurchases.onNext(listOf(purchase))
                }
            }
            ActionStatus.USER_CANCEL -> {
                Toast.makeText(requireContext(), "User canceled", Toast.LENGTH_SHORT).show()
                val productId = result.skuId
                if (productId.isNotEmpty()) {
                    // The cancel uses the current client's platform id, or "googleplay" when there
                    // is no client for the current platform.
                    val platform = paymentClients[currentPlatform]?.platformId ?: "googleplay"
                    mReaderPaymentDialogViewModel.cancelOrder(productId, platform)
                }
                pendingProduct = null
            }
            ActionStatus.NOT_LOGIN -> {
            }
            ActionStatus.PRODUCT_OWNED -> {
                Toast.makeText(requireContext(), "You have owned the product", Toast.LENGTH_SHORT)
                    .show()
                // An owned product starts a restore of the user's purchases.
                mReaderPaymentDialogViewModel.restorePurchases()
            }
            ActionStatus.UNKNOWN_ERROR -> {
                showPurchaseError(result.skuId, result.orderId ?: "", result.desc)
            }
            else -> {
                showPurchaseError(result.skuId, result.orderId ?: "", result.desc)
            }
        }
    }

    override fun shouldRegisterForActivityResult(): Boolean {
        return true
    }

    fun onPaymentStarted(sku: String) {
    }

    override fun onConnectionLost() {
    }

    override fun onLoadingStateChanged(loadingState: LoadingState) {
    }

    fun onPaymentEnded(sku: String) {
    }

    override fun onAdConfigUpdated(configs: Map<String, AdConfig>) {
        val chapterEnd = configs["chapter_end"]
        // A config map without a chapter-end entry keeps the previous config.
        if (chapterEnd != null) {
            endAdConfig = chapterEnd
        }
    }

    override fun onPageStateChanged(page: String, loadingState: LoadingState) {
        // Once an ad has loaded, the chapter-end ad state is worked out again.
        if (loadingState == LoadingState.LOADED) {
            updateChapterEndAd()
        }
    }
}
