/*
 * Runs the book reader screen. It builds a text layout from saved reading options and connects the
 * page view, the settings panel, the catalog drawer and the bookmark list to BookReaderViewModel,
 * whose Rx streams it handles on the main thread. onViewCreated must run first: it creates the
 * adapters and state helpers, registers the broadcast receivers and subscribes to the streams.
 * After that, page view callbacks and menu actions ask the view model for chapters, and settings
 * changes edit mLayout.config, whose notifyChanged reaches both this fragment and the page view.
 * Reading time is reported by a timer that starts when mReady first becomes true, stops in onPause
 * and starts again in onResume; onDestroyView undoes the registrations made in onViewCreated.
 */
package app.framework.common.ui.reader

import group.deny.reader.config.isNight
import group.deny.reader.config.getBackground
import group.deny.reader.config.getTextSize
import group.deny.reader.config.setTextSize
import group.deny.reader.config.isNightTheme
import group.deny.reader.config.addListener
import group.deny.reader.config.notifyChanged
import group.deny.reader.config.dayThemeId

import com.google.android.play.core.assetpacks.ToastUtil

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment as BaseFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.bookdetail.ClickDispatchListener
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.payment.retain.RetainViewModel
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader.mark.BookmarkAdapter
import app.framework.common.widgets.DefaultStateHelper
import com.appsflyer.AppsFlyerLib
import com.cozyread.app.R
import com.jakewharton.rxbinding3.view.clicks
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import app.ui.binding.ReaderBinding as ReaderFragBinding
import group.deny.app.analytics.AnalyticsTracker as AnalyticsPreferencesManager
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.data.worker.WorkScheduler as WorkLauncher
import app.framework.common.ui.reader.ReaderIndexClickListener as CatalogClickListener
import app.framework.common.ui.reader.ReaderBookmarkClickListener as BookmarkClickListener
import app.framework.common.ui.reader.ReaderChapterItemClickListener as CatalogItemClickListener
import app.framework.common.ui.reader.InsetsPaddingListener as ReaderSettingInsetsListener
import app.framework.common.ui.reader.ReaderListObserver as DownloadStateObserver
import app.framework.common.ui.reader.ChapterIndexAdapter as ChapterListAdapter
import app.framework.common.ui.reader.ReportingViewModel as ReportViewModel
import app.framework.common.ui.reader.FragmentClickListener as GuideClickListener
import app.framework.common.ui.reader.RefreshChapterRunnable as PayResultRunnable
import group.deny.app.reader.BookPageView2
import group.deny.app.reader.ReaderCallback
import group.deny.app.util.ViewUtils as WindowUtils
import group.deny.reader.config.OptionConfig
import group.deny.reader.config.OptionLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import reader.text.TextLayout as PageLayout
import app.framework.common.ui.payment.LoadingDialog
import org.json.JSONObject
import per.goweii.anylayer.DialogLayer
import preference.PreferenceStore as AppPreferences
import readertheme.ReaderThemes
import theme.TextureTheme
import reader.paint.PaintSet
import group.deny.goodbook.common.config.DimenUtils as Dimens

/**
 * Registered on mLayout.config as a ConfigObserver in onViewCreated, so option changes come back
 * through onOptionsChanged; the ScreenAutoTracker side only supplies the fixed screen name and
 * title property at the end of the class.
 */
class ReaderFragment : BaseFragment<ReaderFragBinding>(),
    OptionConfig.ConfigObserver,
    ScreenAutoTracker {

    /**
     * A main-thread handler shared by the pay-result refresh and the reading reminder; onPause
     * removes every callback and message on it, so neither survives a pause.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Registered with LocalBroadcastManager for the pay-result action in onViewCreated and
     * unregistered in onDestroyView. Every non-null intent schedules the chapter refresh 500 ms
     * later; the intent's extras are never read here.
     */
    val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            if (intent != null) {
                handler.postDelayed(PayResultRunnable(this@ReaderFragment), 500L)
            }
        }
    }

    /**
     * Created on first use, so it needs an attached context and mViewModel. The stored font code
     * picks the typeface: 1 gives Lato, 2 gives Libre Baskerville, and any other value, for
     * example 0, gives Typeface.DEFAULT. The same mapping is repeated in onViewCreated and
     * onTextFontChanged, and all three places must stay in step.
     */
    val mLayout by lazy {
        val config = OptionLoader.loadConfig(requireContext())
        val textFont = when (mViewModel.readerSetting.getTextFont()) {
            1 -> TextFontType.LATO
            2 -> TextFontType.LIBRE
            else -> TextFontType.SYSTEM
        }
        val typeface = when (textFont) {
            TextFontType.LATO -> ResourcesCompat.getFont(requireContext(), R.font.lato_font)
            TextFontType.LIBRE -> ResourcesCompat.getFont(requireContext(), R.font.librebaskerville_font)
            else -> Typeface.DEFAULT
        }
        // The typeface goes into the config before PageLayout is built, so the first pagination
        // already uses the chosen font.
        config.setTypeface(typeface)
        PageLayout(PaintSet(), config)
    }

    /**
     * The book and chapter ids come from the fragment arguments and are 0 when there are no
     * arguments or the key is missing, because Bundle.getInt defaults to 0.
     */
    val mBookId by lazy {
        arguments?.getInt("book_id") ?: 0
    }
    val mChapterId by lazy {
        arguments?.getInt("chapter_id") ?: 0
    }
    val _addToLibrary by lazy {
        arguments?.getBoolean("add_library") ?: false
    }
    /**
     * Reported as the entry source by readerStart in onResume; it falls back to "other", while
     * sourcePosition may stay null.
     */
    val sourcePage by lazy {
        arguments?.getString("source_page") ?: "other"
    }
    val sourcePosition by lazy {
        arguments?.getString("source_position")
    }
    /**
     * Scoped to this fragment, and its factory receives the argument ids, so the book and the
     * starting chapter are fixed for the view model's whole life.
     */
    val mViewModel by lazy {
        ViewModelProvider(this, BookReaderViewModel.Factory(mBookId, mChapterId))[BookReaderViewModel::class.java]
    }

    val _issueViewModel by lazy {
        ViewModelProvider(this, IssueViewModel.Factory())[IssueViewModel::class.java]
    }

    val _readerConfigViewModel by lazy {
        ViewModelProvider(this, ReaderConfigViewModel.Factory())[ReaderConfigViewModel::class.java]
    }

    val mReportViewModel by lazy {
        ViewModelProvider(this)[ReportViewModel::class.java]
    }

    /**
     * Scoped to the activity rather than the fragment, so other screens of the same activity see
     * the same RewardsViewModel instance.
     */
    val _rewardsViewModel by lazy {
        ViewModelProvider(requireActivity(), RewardsViewModel.Factory())[RewardsViewModel::class.java]
    }

    val retainViewModel by lazy {
        ViewModelProvider(this, RetainViewModel.Factory())[RetainViewModel::class.java]
    }

    /**
     * Receives a Unit whenever the reader hits the end of the last chapter; the subscription in
     * onViewCreated throttles it to one redraw per 500 ms.
     */
    val startEndSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Only the false-to-true change acts. It starts the report timer with a 5 s first delay and
     * stamps resumeTime, so later writes of true do not restart anything. The chapterReady stream
     * sets it.
     */
    var mReady: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue && !oldValue) {
            startReportTimer(TimeUnit.SECONDS.toMillis(5))
            resumeTime = System.currentTimeMillis()
        }
    }

    val guideEnabled = true

    /**
     * Stays -1 until the first onPageStateChanged, and showReadingModeGuide needs it to be exactly
     * 0.
     */
    var pageIndex = -1

    var resumed = false

    /**
     * onPageStateChanged records a chapter read only while this is false, and then sets it back to
     * true.
     */
    var needRefresh = true

    /**
     * Starts as the argument chapter in onViewCreated; the next and previous menu actions
     * overwrite it, and nextChapterId exposes it.
     */
    var mTargetChapterId = 0

    /**
     * Scroll positions of the catalog list that needScrollCatalog compares with the current
     * chapter's 1-based row.
     */
    var firstVisibleItem = 0
    var lastVisibleItem = 0
    var totalItemCount = 0

    /**
     * Set to true each time the catalog drawer is opened from the menu.
     */
    var catalogScrollPending = true

    /**
     * Holds the paragraph id of the text selection: showSelectionMenu sets it and dismissSelection
     * resets it to "".
     */
    var selectedParagraphId = ""

    override fun shouldRegisterForActivityResult() = true

    /**
     * Inflates R.layout.reader without attaching it to the container; the fragment base attaches
     * the root.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ReaderFragBinding {
        return ReaderFragBinding.bind(inflater.inflate(R.layout.reader, container, false))
    }

    /**
     * These helpers are lateinit and are created in onViewCreated, so any access before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var stateHelper: DefaultStateHelper
    lateinit var commentStateHelper: DefaultStateHelper
    lateinit var catalogStateHelper: DefaultStateHelper

    lateinit var mLoadingDialog: LoadingDialog

    lateinit var adapter: ChapterListAdapter

    /**
     * Wall-clock time at which reading started or resumed; onPause subtracts it from the current
     * time to get the session length in milliseconds.
     */
    var resumeTime: Long = 0

    /**
     * Incremented on every chapter change while guides are enabled; the reading-mode guide only
     * shows when it equals 2.
     */
    var chapterSwitchCount = 0

    // The fragment's listeners and closures reach its state under these names.
    val viewModel get() = mViewModel
    fun viewModel() = mViewModel
    fun bookReaderViewModel() = mViewModel
    fun bookId() = mBookId
    val mStateHelper get() = stateHelper
    val mBookmarkAdapter get() = bookmarkAdapter
    var nextChapterId: Int
        get() = mTargetChapterId
        set(value) { mTargetChapterId = value }
    val idleHandler get() = handler
    val idleRunnable get() = reminderRunnable
    /**
     * Uses the same lookup as indexOfChapter, so an unknown id also gives 0.
     */
    fun chapterIndexOf(id: Int) = indexOfChapter(id)

    /** The current chapter's row in the catalog. */
    val catalogPosition get() = indexOfChapter(mViewModel.currentChapter().id)
    fun isLoggedIn() = RepositoryProvider.isLoggedIn()

    /** Tries the book again after a failed open. */
    fun retry() = mViewModel.refresh()

    /** Slides the toolbar and bottom bar away if they are showing. */
    fun hideMenu() {
        // Only toggles when the app bar is shown, so calling it with the bars already hidden does
        // nothing.
        if (mBinding.readerAppBar.isShown) toggleToolbar()
    }

    fun closeMenu() = hideMenu()

    /** The page view's menu area was tapped (BookPageView2 calls back through ActionApplier). */
    fun onMenuAreaClicked() = toggleToolbar()

    /** The book went into the library: the add button is no longer offered. */
    fun onAddedToLibrary() {
        mBinding.readerAddToLibrary.visibility = View.GONE
    }

    val readerConfigViewModel get() = _readerConfigViewModel

    // The joined subscriptions and listeners keep this state of the fragment.
    /** The book's auto-unlock flags: its own (from the shelf row) and the one for the next chapter. */
    var mAutoSubscribe = false
    var mAutoSubscribeNextChapter = false
    /** The chapter a purchase was started from; it opens again once the book is bought. */
    var pendingChapterIndex = 0
    /** Set to open the book anew once its contents arrive. */
    var mReopenReader = false
    var mCatalogLoaded = false
    /** The reading time counted from elapsed ms ago. */
    fun updateReadTime(elapsed: Long) {
        // Moves the timer's start stamp back by elapsed ms, so the next timer run counts that time
        // too. For example, elapsed 30000 makes the next report 30 s longer.
        reportStartTime = System.currentTimeMillis() - elapsed
    }
    /** Whether the bars are hidden for reading (then a cancelled sheet only brings them back). */
    private var immersive = false
    fun isImmersive() = immersive
    fun setImmersive(value: Boolean) {
        immersive = value
    }

    /** Set from the more sheet: paragraph comment badges shown, chapters unlocked automatically. */
    var nightMode = false
    var autoSubscribeEnabled = false

    /** Whether the book's download work is running (from its work state). */
    var isWorkRunning = false

    var isLoading = false

    /**
     * isLoading is what the next and previous menu actions check before doing anything; the
     * overlay's visibility is what onLastPage and onFirstPage check.
     */
    fun setLoadingState(loading: Boolean) {
        isLoading = loading
        mBinding.readerLoading.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Stays null while no timer runs; startReportTimer returns early if it is non-null, so only
     * one timer can exist at a time.
     */
    var reportTimer: Timer? = null
    var reportStartTime = 0L

    /**
     * Slides the toolbar and the bottom bar in or out.
     */
    fun toggleToolbar() {
        // Hide branch: hides the system UI, then slides the app bar up by its own height and the
        // bottom bar down by its own height; the end actions run once each animation finishes.
        if (mBinding.readerAppBar.isShown) {
            WindowUtils.hideSystemUi(requireView())
            mBinding.readerAppBar.animate().translationY(-mBinding.readerAppBar.height.toFloat())
                .withEndAction(AppBarHideAction(this))
            mBinding.readerBottomBar.animate().translationY(mBinding.readerBottomBar.height.toFloat())
                .withEndAction(BottomBarHideAction(this))
        } else {
            // Show branch: the system bars come back after a 50 ms post, while both bars animate
            // back to translation 0 and run their start actions first.
            val v = requireView()
            v.postDelayed(
                ShowSystemBarsRunnable(v),
                50L
            )
            mBinding.readerAppBar.animate().translationY(0f)
                .withStartAction(androidx.activity.UiTaskRunnable(this, 5))
            mBinding.readerBottomBar.animate().translationY(0f)
                .withStartAction(BottomBarShowAction(this))
        }
    }

    /**
     * Registered on the context in onViewCreated. The battery level extra is passed on as a float,
     * 0 when it is absent. The once-a-minute time tick asks the page view to redraw its status
     * line with all three option flags set to false.
     */
    val readerBroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            when {
                Intent.ACTION_BATTERY_CHANGED == intent.action -> {
                    val batteryPct: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                    mBinding.readerPageView.setBattery(batteryPct.toFloat())
                }
                Intent.ACTION_TIME_TICK == intent.action -> {
                    mBinding.readerPageView.onOptionsChanged(false, false, false)
                }
            }
        }
    }

    /**
     * Posted 300000 ms (five minutes) after each onResume and removed in onPause, so it fires only
     * after five uninterrupted minutes on screen.
     */
    val reminderRunnable = ReadingReminderRunnable(this)

    lateinit var bookmarkAdapter: BookmarkAdapter

    /**
     * Uses request code 100, which onActivityResult matches together with RESULT_OK to reload the
     * book after a successful login.
     */
    fun startLogin() {
        val intent = Intent(requireContext(), LoginActivity::class.java)
        intent.putExtra("source_page", "reader")
        startActivityForResult(intent, 100)
    }

    /**
     * The first run comes after delay, then one every minute. Each run reports the whole seconds
     * since reportStartTime and then resets the stamp. With delay 5000 the first report is about 5
     * s and the later ones about 60 s. The task runs on the Timer's own thread, not on the main
     * thread.
     */
    fun startReportTimer(delay: Long) {
        if (reportTimer != null) return
        reportStartTime = System.currentTimeMillis()
        reportTimer = Timer("report")
        reportTimer?.schedule(object : TimerTask() {
            override fun run() {
                val currentTime = System.currentTimeMillis()
                val elapsed = ((currentTime - reportStartTime) / 1000).toInt()
                reportStartTime = System.currentTimeMillis()
                mReportViewModel.reportReadTime(elapsed, true)
            }
        }, delay, TimeUnit.MINUTES.toMillis(1))
    }

    /**
     * Sends a final report flagged false that adds one second to the truncated elapsed time: 42.7
     * s since the last run reports 43. It only acts while a timer exists, so a second call does
     * nothing.
     */
    fun stopReportTimer() {
        reportTimer?.let {
            val elapsed = ((System.currentTimeMillis() - reportStartTime) / 1000).toInt() + 1
            mReportViewModel.reportReadTime(elapsed, false)
            it.cancel()
            reportTimer = null
        }
    }

    /**
     * Only the update flag is used here; paginate and scrollTo are handled by the page view, which
     * is a separate listener. The dark ad mark shows only when the ad container is visible and a
     * night theme is active. Both adapters are refreshed, so both must exist before the config
     * notifies this fragment.
     */
    override fun onOptionsChanged(update: Boolean, paginate: Boolean, scrollTo: Boolean) {
        if (update) {
            mBinding.adContainerParent.background = mLayout.config.theme.getBackground(requireContext(), true)
            mBinding.adContainerMark.visibility =
                if (mBinding.adContainerParent.visibility == View.VISIBLE && mLayout.config.isNightTheme()) View.VISIBLE else View.GONE

            mBinding.readerPageView.background = mLayout.config.theme.getBackground(requireContext(), true)
            mBinding.catalogLayout.background = mLayout.config.theme.getBackground(requireContext(), true)

            updateTextColors()
            val isNightMode = mLayout.config.theme.isNight()
            val isTexture = mLayout.config.theme is TextureTheme
            adapter.isNightMode = isNightMode
            adapter.isTextureTheme = isTexture
            adapter.notifyDataSetChanged()
            val bookmarkNightMode = mLayout.config.theme.isNight()
            val bookmarkTexture = mLayout.config.theme is TextureTheme
            bookmarkAdapter.nightMode = bookmarkNightMode
            bookmarkAdapter.isTextureTheme = bookmarkTexture
            bookmarkAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Code 100 with RESULT_OK follows a login: it shows loading and refreshes the book. Code 2020
     * is passed on to the payment dialog fragment, if one with that tag is attached.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            stateHelper.showLoading()
            mViewModel.refresh()
        } else if (requestCode == 2020) {
            childFragmentManager.findFragmentByTag("PaymentDialogFragment")
                ?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The target chapter starts as the one from the arguments; the menu actions change it
        // later.
        mTargetChapterId = mChapterId

        WindowUtils.hideSystemUi(view)

        // On API 28 and above, lets the window draw into the short-edge cutout. The cutout's top
        // inset is then added as extra page margin further down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity?.let {
                it.window.attributes.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }

        mBinding.readerSetting.setOnApplyWindowInsetsListener(ReaderSettingInsetsListener())
        // Clears the menu before inflating it, so a recreated view does not get the items twice.
        mBinding.readerToolbar.menu.clear()
        mBinding.readerToolbar.inflateMenu(R.menu.reader_setting_more_menu)
        mBinding.readerToolbar.setOnMenuItemClickListener(ReaderMenuHandler(this))

        val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        mLoadingDialog = LoadingDialog(requireContext())

        // Runs once the fragment's view is about to be drawn.
        this.view?.let {
            // The one-shot pre-draw listener runs HideControlsRunnable once, just before the
            // view's first draw, and then removes itself.
            androidx.core.view.OneShotPreDrawListener.add(it, HideControlsRunnable(it, this))
        }

        // The bookmark adapter is created here, ahead of the config listener registration below,
        // because onOptionsChanged reads it.
        bookmarkAdapter = BookmarkAdapter(mLayout.config)
        mBinding.bookmarkList.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = bookmarkAdapter
        }

        // The catalog tab starts selected and the bookmark tab deselected; the two click
        // subscriptions below flip these flags and the visibility of the two status views.
        mBinding.tableContent.isSelected = true
        mBinding.tableMark.isSelected = false

        mBinding.readerGuide.setOnClickListener(GuideClickListener(this, 1))

        mBinding.readerAddToLibrary.setOnClickListener(ClickDispatchListener(this, 17))

        // Each state helper gets an empty-state picture and text plus an error message with a
        // retry listener, and follows the view lifecycle rather than the fragment lifecycle.
        stateHelper = mBinding.readerStatus.run {
            DefaultStateHelper(this).apply {
                setEmptyContent(
                    R.drawable.img_reader_empty_state,
                    getString(R.string.reader_empty_text_book_not_exists)
                )
                showErrorWithRetry(
                    getString(R.string.reader_error_text_open_book_failed),
                    ReaderClickListener2(this@ReaderFragment, 1)
                )
                observeLifecycle(viewLifecycleOwner)
            }
        }
        catalogStateHelper = mBinding.catalogStatus.run {
            DefaultStateHelper(this).apply {
                setEmptyContent(
                    R.drawable.ic_reader_menu_left_empty,
                    getString(R.string.reader_empty_text_catalog_is_empty)
                )
                showErrorWithRetry(
                    getString(R.string.something_went_wrong),
                    CatalogClickListener(this@ReaderFragment, 1)
                )
                observeLifecycle(viewLifecycleOwner)
            }
        }

        commentStateHelper = mBinding.bookmarkStatus.run {
            DefaultStateHelper(this).apply {
                setEmptyContent(
                    R.drawable.ic_book_detail_comment_empty,
                    getString(R.string.there_is_nothing)
                )
                showErrorWithRetry(
                    getString(R.string.something_went_wrong),
                    BookmarkClickListener(this@ReaderFragment, 1)
                )
                observeLifecycle(viewLifecycleOwner)
            }
        }

        bookmarkAdapter.setOnItemClickListener(ReaderMenuHandler(this))
        bookmarkAdapter.setOnItemLongClickListener(BookmarkLongClickListener(this, 4))

        // The extra top margin is the cutout's safe top inset on API 28 and above, and 0 on older
        // versions or when the root insets or the cutout are null.
        mLayout.config.setMarginTopExtra(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) requireActivity().window.decorView.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0 else 0)

        // The page view gets the shared layout before the config listeners are added, so option
        // changes can only reach a view that already has a layout.
        mBinding.readerPageView.layout = mLayout
        mBinding.adContainerParent.background = mLayout.config.theme.getBackground(requireContext(), true)
        mBinding.catalogLayout.background = mLayout.config.theme.getBackground(requireContext(), true)

        updateTextColors()
        mBinding.readerAppBar.background = mLayout.config.theme.getBackground(requireContext(), true)
        mBinding.readerSetting.background = mLayout.config.theme.getBackground(requireContext(), true)
        mBinding.readerCatalogOutline.setBackgroundResource(if (mLayout.config.theme.isNight()) R.drawable.background_reader_outline_night else R.drawable.background_reader_outline_normal)
        mBinding.readerToolbar.setTitleTextColor(mLayout.config.getTextColor())
        mBinding.readerToolbar.setNavigationIcon(if (mLayout.config.theme.isNight()) R.drawable.ic_arrow_back_24dp_99fff else R.drawable.ic_arrow_back_24dp)
        mBinding.readerToolbar.menu.findItem(R.id.more)
            .setIcon(if (mLayout.config.theme.isNight()) R.drawable.ic_reader_menu_more_99fff else R.drawable.ic_reader_menu_more)
        // Registers this fragment first and the page view second; each notifyChanged on the config
        // reaches both observers.
        mLayout.config.addListener(this)
        mLayout.config.addListener(mBinding.readerPageView)

        // A tap on the unlock button acts only when the user id is 0, and then it opens the login
        // screen; for signed-in users this listener does nothing.
        mBinding.readerPageView.setOnUnlockChapterClickListener {
            if (RepositoryProvider.getUserId() == 0) {
                startLogin()
            }
        }

        mBinding.readerSetting.setBrightness(true)
        mBinding.readerSetting.setMoreLayout(false)
        mBinding.readerSetting.setTheme(mLayout.config.getThemeId())
        mBinding.readerSetting.setNightTheme(mLayout.config.isNightTheme())
        // The line index defaults to 3 and the flip animation to 0 when nothing is saved;
        // onAnimationChanged writes the flip_animation key.
        mBinding.readerSetting.setLineIndex(AppPreferences.mPreferences2.getInt("line_index", 3))

        val flipAnimation = AppPreferences.mPreferences2.getInt("flip_animation", 0)
        mBinding.readerPageView.setAnimatorRender(flipAnimation)
        mBinding.readerSetting.setAnimation(flipAnimation)

        mBinding.readerSetting.setTextSize(mLayout.config.getTextSize())
        // The same font-code mapping as in mLayout, so the settings panel shows the font that is
        // actually in use.
        when (mViewModel.readerSetting.getTextFont()) {
            1 -> mBinding.readerSetting.setTextFont(TextFontType.LATO)
            2 -> mBinding.readerSetting.setTextFont(TextFontType.LIBRE)
            else -> mBinding.readerSetting.setTextFont(TextFontType.SYSTEM)
        }

        // Created only here, after the config listener registration above; onOptionsChanged
        // dereferences adapter, so no notifyChanged may happen before this line.
        adapter = ChapterListAdapter(requireContext(), mLayout.config)
        mBinding.catalogList.adapter = adapter

        // Battery level and clock updates for the page status bar
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        intentFilter.addAction(Intent.ACTION_TIME_TICK)
        requireContext().registerReceiver(readerBroadcastReceiver, intentFilter)

        // Listens for the app's pay-result action on the local broadcast bus; the matching
        // unregister is in onDestroyView.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(payResultReceiver, IntentFilter("elritix.intent.action.PAY_RESULT"))

        // Catalog tab: selects it, deselects the bookmark tab, and shows the catalog status view
        // while hiding the bookmark one.
        val tabContent = mBinding.tableContent.clicks()
            .subscribe {
                mBinding.tableContent.isSelected = true
                mBinding.tableMark.isSelected = false
                mBinding.catalogStatus.visibility = View.VISIBLE
                mBinding.bookmarkStatus.visibility = View.GONE
            }
        mDisposables.add(tabContent)

        // Bookmark tab: the mirror image of the catalog tab handler above.
        val tableMark = mBinding.tableMark.clicks()
            .subscribe {
                mBinding.tableContent.isSelected = false
                mBinding.tableMark.isSelected = true
                mBinding.catalogStatus.visibility = View.GONE
                mBinding.bookmarkStatus.visibility = View.VISIBLE
            }
        mDisposables.add(tableMark)

        // Wires the remaining click, scroll, touch and focus listeners; most of them get this
        // fragment and call back into its public members.
        mBinding.readerToolbar.setNavigationOnClickListener(ActivityCenterClickListener(this, 17))
        mBinding.readerPageView.setOnMenuAreaClick(ActionApplier(this))
        mBinding.readerStatus.setOnClickListener(ReaderClickListener2(this, 0))
        mBinding.catalogSort.setOnClickListener(CatalogClickListener(this, 0))
        mBinding.catalogSortAsc.setOnClickListener(BookmarkClickListener(this, 0))
        mBinding.catalogSortDesc.setOnClickListener(CatalogOrderClickListener(this, 0))
        mBinding.catalogList.setOnItemClickListener(CatalogItemClickListener(this))
        mBinding.catalogList.setOnScrollListener(ReaderScrollListener(this))
        requireView().setOnTouchListener(ReaderTouchListener(this))
        requireView().setOnFocusChangeListener(ReaderFocusListener(this))
        mBinding.readerGuideMask.setOnClickListener(GuideClickListener(this, 0))

        // Page events go to readerPageListener and page-turn callbacks go to controllerListener,
        // both defined further down.
        mBinding.readerPageView.setReaderEventListener(readerPageListener)
        mBinding.readerPageView.setCallback(controllerListener)
        mBinding.readerSetting.setMenuEventListener(settingMenuListener)
        mBinding.readerSetting.setSettingChangeListener(settingChangeListener)
        mBinding.readerDrawer.addDrawerListener(drawerListener)

        // Follows the download work tagged with this book's id, for as long as the view lifecycle
        // lasts.
        WorkLauncher.getWorkInfoLiveDataByTag(mBookId.toString())
            .observe(viewLifecycleOwner, DownloadStateObserver(this))

        // Every stream below follows the same pattern: hide the subject, switch to the main
        // thread, act in doOnNext, and keep the Disposable for the addAll at the end. Several
        // streams do nothing more than clear the loading overlay.
        val chapterUnlocked = mViewModel.chapterUnlocked.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { setLoadingState(false) }
            .subscribe()
        val shield = mViewModel.shieldChapterIds.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { adapter.notifyDataSetChanged() }
            .subscribe()
        val reportChapterResult = mViewModel.reportChapterResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { mLoadingDialog.dismiss() }
        val libraryFull = mViewModel.libraryFull.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { full ->
                if (full) mBinding.readerAddToLibrary.visibility = View.GONE
            }
            .subscribe()
        // sample(500 ms) passes on only the latest id set from each half-second window, so a burst
        // of updates is handled once.
        val subscribeIds = mViewModel.subscribeIds.hide()
            .sample(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ReaderFragmentEnsureSubscribeSubscribeIdsClosure(this)::invoke)
            .subscribe()
        val pageState = mViewModel.pageState.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { setLoadingState(false) }
            .subscribe()
        val book = mViewModel.book.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ReaderFragmentEnsureSubscribeBookClosure(this)::invoke)
            .subscribe()
        val bookFreeInfo = mViewModel.bookFreeInfo.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ReaderFragmentEnsureSubscribeBookFreeInfoClosure(this)::invoke)
            .subscribe()
        val catalog = mViewModel.catalog.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ReaderFragmentEnsureSubscribeCatalogClosure(this)::invoke)
            .subscribe()
        // mReady is set before observeOn, so it happens on the thread that emitted; the closure
        // and the loading reset then run on the main thread.
        val chapterReady = mViewModel.chapterReady.hide()
            .doOnNext { mReady = true }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ReaderFragmentEnsureSubscribeChapterReadyClosure(this)::invoke)
            .doOnNext { setLoadingState(false) }
            .subscribe()
        val paragraphCommentsReady = mViewModel.paragraphCommentsReady.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { applyParagraphComments(it) }
            .subscribe()
        val subscriptionInfo = mViewModel.subscriptionInfo.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { adapter.notifyDataSetChanged() }
            .subscribe()
        val subscribeBookResult = mViewModel.subscribeBookResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ReaderFragmentEnsureSubscribeSubscribeBookResultClosure(this)::invoke)
            .subscribe()
        val readLog = mViewModel.readLog.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { adapter.notifyDataSetChanged() }
            .subscribe()
        val report = mReportViewModel.reportResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { }
            .subscribe()
        val autoUnlock = mViewModel.autoUnlockResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        val rewardsResult = _rewardsViewModel.rewardsResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it != null }
            .subscribe()
        val cachedIds = mViewModel.cachedIds.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ReaderFragmentEnsureSubscribeCachedIdsClosure(this)::invoke)
            .subscribe()
        // throttleFirst lets one event through and ignores the rest for 500 ms, so repeated
        // end-of-book swipes cause a single redraw.
        val startEndAction = startEndSubject.hide()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .doOnNext { mBinding.readerPageView.invalidate() }
            .subscribe()
        // Hides the add-to-library button when the book is already in the library, then passes the
        // value to the closure.
        val bookInLib = mViewModel.bookInLib.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { inLibrary ->
                if (inLibrary) mBinding.readerAddToLibrary.visibility = View.GONE
            }
            .doOnNext(ReaderFragmentEnsureSubscribeBookInLibClosure(this)::invoke)
            .subscribe()
        val reportResult = _issueViewModel.reportResult.hide()
            .doOnNext { mLoadingDialog.dismiss() }
            .subscribe()
        // Bookmarks are handed to the closure on the main thread, filtered and mapped on the io
        // scheduler, then the list is refreshed back on the main thread. A null data field becomes
        // an empty list.
        val bookmark = mViewModel.bookmarks.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ReaderFragmentEnsureSubscribeBookmarkClosure(this)::invoke)
            .observeOn(Schedulers.io())
            .filter(ReaderFragmentEnsureSubscribeBookmarkClosure2(this)::invoke)
            .map { it.data.orEmpty() }
            .map(ReaderFragmentEnsureSubscribeBookmarkClosure4(this)::invoke)
            .map(ReaderFragmentEnsureSubscribeBookmarkClosure5::invoke)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { bookmarkAdapter.notifyDataSetChanged() }
            .subscribe()

        // All stream subscriptions are kept here so that onDestroyView can clear them together
        // with the two tab subscriptions added earlier.
        mDisposables.addAll(
            chapterUnlocked, libraryFull, subscribeIds, catalog, book, bookFreeInfo, pageState,
            chapterReady, subscriptionInfo, subscribeBookResult, readLog, report, autoUnlock,
            rewardsResult, cachedIds, startEndAction, paragraphCommentsReady, bookInLib,
            reportResult, bookmark, reportChapterResult, shield
        )
    }

    /**
     * Shows the reading-mode tip once: the stored flag must be unset, the reader must be on page
     * 0, and exactly two chapter switches must have happened. It then records the flag so the tip
     * is never shown again.
     */
    fun showReadingModeGuide() {
        if (!_readerConfigViewModel.readerPreferences.isReadingModeGuideShown() && pageIndex == 0 && chapterSwitchCount == 2) {
            val tips = resources.getString(R.string.reader_guide_tips_reading_mode)
            mBinding.readerGuide.setGuideTips(tips)
            mBinding.readerGuide.show()
            _readerConfigViewModel.readerPreferences.markReadingModeGuideShown()
        }
    }

    /**
     * Whether the catalog list has to scroll so that the current chapter becomes visible.
     */
    fun needScrollCatalog(): Boolean {
        // position is the 1-based catalog row. Example with 100 rows and rows 10 to 20 visible:
        // position 12 lies below the midpoint 15, so the result is last != total, which is true.
        // Position 18 gives first == 1, which is false. Position 25 gives false too, because first
        // is not 1.
        val position = indexOfChapter(mViewModel.currentChapter().id) + 1
        if (position == 0) {
            return true
        }
        // The last row never needs a scroll, so position == totalItemCount falls through to false.
        if (position != totalItemCount) {
            val first = firstVisibleItem
            if (position <= first) {
                if (lastVisibleItem != totalItemCount) {
                    return true
                }
            } else {
                val last = lastVisibleItem
                if (position < last) {
                    return if (position < (first + last) / 2) last != totalItemCount else first == 1
                }
                if (first == 1) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Counts chapter reads in the analytics preferences and logs attribution events at exactly 10
     * and 50. It then reports the chapter, marking it free when vip is not 1. A book counts as
     * finished when the current chapter has no next chapter and the whole catalog is loaded, or
     * the total is 0.
     */
    fun recordChapterRead(chapterId: Int) {
        val sharedPreferences = AnalyticsPreferencesManager.mPref

        val count = sharedPreferences.getInt("chapter_read_count", 0) + 1
        if (count == 10) {
            AppsFlyerLib.getInstance()
                .logEvent(AnalyticsPreferencesManager.mContext, "chapter_read_10", mapOf())
        } else if (count == 50) {
            AppsFlyerLib.getInstance()
                .logEvent(AnalyticsPreferencesManager.mContext, "chapter_read_50", mapOf())
        }
        AnalyticsPreferencesManager.mPref.edit().putInt("chapter_read_count", count).apply()
        SensorsAnalytics.chapterRead(
            mBookId.toString(), chapterId.toString(),
            mViewModel.currentChapter().chapterCode,
            mViewModel.analyticsBookType(),
            mViewModel.analyticsBookStatus(),
            mViewModel.currentChapter().vip != 1
        )
        if (mViewModel.currentChapter().nextChapter == null) {
            val model = mViewModel
            if (model.totalChapterCount == 0 || model.catalogChapters.size == model.totalChapterCount) {
                val bookId = mBookId.toString()
                val finished: Set<String> =
                    AnalyticsPreferencesManager.mPref.getStringSet("finished_book", emptySet()) ?: emptySet()
                // Events fire when the set held 0, 1, 4 or 9 books before this one, that is on the
                // 1st, 2nd, 5th and 10th finished book. For example, 4 stored ids log
                // finish_book_5 and leave 5 ids. The set stops growing once it holds more than 10.
                if (finished.size <= 10 && !finished.contains(bookId)) {
                    when (finished.size) {
                        0 -> AppsFlyerLib.getInstance()
                            .logEvent(AnalyticsPreferencesManager.mContext, "finish_book_1", mapOf())
                        1 -> AppsFlyerLib.getInstance()
                            .logEvent(AnalyticsPreferencesManager.mContext, "finish_book_2", mapOf())
                        4 -> AppsFlyerLib.getInstance()
                            .logEvent(AnalyticsPreferencesManager.mContext, "finish_book_5", mapOf())
                        9 -> AppsFlyerLib.getInstance()
                            .logEvent(AnalyticsPreferencesManager.mContext, "finish_book_10", mapOf())
                    }
                    // A new set is written because the set returned by getStringSet must not be
                    // modified in place.
                    val updated = LinkedHashSet<String>()
                    updated.addAll(finished)
                    updated.add(bookId)
                    AnalyticsPreferencesManager.mPref.edit().putStringSet("finished_book", updated).apply()
                }
            }
        }
    }

    /**
     * The ascending and descending controls take opposite states: true shows ascending and makes
     * descending invisible, and false does the reverse.
     */
    fun setLoadingVisible(visible: Boolean) {
        mBinding.catalogSortAsc.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        mBinding.catalogSortDesc.visibility = if (visible) View.INVISIBLE else View.VISIBLE
    }

    /**
     * The pair holds a chapter id and a map from paragraph key to count. The counts are applied
     * and the page redrawn only when the page loader still shows that chapter; otherwise they are
     * dropped here.
     */
    fun applyParagraphComments(d: Pair<Int, Map<String, Int>>) {
        val readerView = mBinding.readerPageView

        val pageLoader = readerView.pageLoader
        if (pageLoader != null && pageLoader.chapterId == d.first) {
            pageLoader.setParagraphComments(d.second)
            readerView.refreshPage()
        }
    }

    /**
     * Registered at construction, as the activity-result API requires. A result code of 1 with
     * extras loads the returned chapter_id, where a missing key gives 0.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        { if (it.resultCode == 1 && it.data != null) it.data!!.extras?.let { mViewModel.loadChapter(0, it.getInt("chapter_id"), false) } }
    )

    val readerPageListener = object : BookPageView2.ReaderEventListener {
        override fun onPageStateChanged(
            index: Int,
            length: Int,
            chapterId: Int
        ) {
            // resumed records that at least one page state arrived; onPause reports it on exit.
            if (!resumed) {
                resumed = true
            }
            if (!needRefresh) {
                // Pages other than the chapter's first and last count as a read here, and only
                // once per needRefresh reset.
                if (index != 0 && index != length - 1) {
                    recordChapterRead(chapterId)
                }
                needRefresh = true
            }
            // A chapter with a title page shows one page less in the progress bar
            val needReduce = mBinding.readerPageView.currentChapter?.hasTitlePage == true
            val settingView = mBinding.readerSetting
            val progress = if (needReduce) index - 1 else index
            val max = if (needReduce) length - 2 else length - 1
            val bar = settingView.chapterProgress
            bar.max = max
            bar.progress = progress
            pageIndex = index

            if (guideEnabled) {
                showReadingModeGuide()
            }
        }

        // index is used as a string key into loadedChapters. If there is no entry, the current
        // chapter stays as it was but is still added to the read ids and recorded again.
        override fun onPageChanged(index: Int) {
            val model = mViewModel
            val chapter = model.loadedChapters[index.toString()]

            if (chapter != null) {
                model.mCurrentChapter = chapter.content
                model.mReadingChapter = chapter.content
            }
            model.readChapterIds.add(model.mCurrentChapter.id)

            val chapterBean = mViewModel.currentChapter()
            recordChapterRead(chapterBean.id)
            adapter.currentChapterId = chapterBean.id
            adapter.notifyDataSetChanged()

            // Cached comment counts are applied at once; otherwise they are requested, and the
            // answer arrives through the paragraphCommentsReady stream.
            val comments = mViewModel.paragraphComments[chapterBean.id]
            if (comments != null) {
                applyParagraphComments(Pair(chapterBean.id, comments))
            } else {
                mViewModel.requestParagraphComments(chapterBean.id)
            }

            if (guideEnabled) {
                chapterSwitchCount++
                showReadingModeGuide()
            }
        }

        override fun onNoteClick(
            chapterId: Int,
            paragraphId: Int
        ) {
            // Opens the comments dialog for the tapped paragraph; its listeners call back into
            // this fragment when a comment is added and when the dialog closes.
            val dialog = CommentsListDialog.newInstance(
                5,
                mBookId,
                chapterId,
                mViewModel.currentChapter().chapterCode,
                paragraphId
            )
            dialog.commentListener = CommentAddedListener(this@ReaderFragment)
            dialog.dismissListener = CommentDialogListener(this@ReaderFragment)
            dialog.show(
                childFragmentManager,
                "CommentsListDialog"
            )
        }

        override fun onPreviousChapterEdge() {
            // Already on the first page
            com.google.android.play.core.assetpacks.ToastUtil.show(
                requireContext(),
                getString(R.string.message_reach_starting)
            )
        }

        override fun onNextChapterEdge() {
            // Already on the last page
            com.google.android.play.core.assetpacks.ToastUtil.show(
                requireContext(),
                getString(R.string.message_reach_ending)
            )
            // Besides the toast, it feeds the throttled redraw stream.
            startEndSubject.onNext(Unit)
        }

        override fun dismissSelection() {
            selectedParagraphId = ""
        }

        override fun showSelectionMenu(
            paragraphId: String,
            x: Float,
            y: Float,
            width: Int
        ) {
            // The tooltip goes 72 dp above the touch when the touch is more than 150 dp from the
            // top, and 36 dp below it otherwise. At density 2, y = 400 px is above the 300 px
            // limit, so the tooltip is placed at 256 px.
            selectedParagraphId = paragraphId
            requireView().performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS)
            if (y > Dimens.dp2px(150f)) {
                showTooltip(
                    true,
                    x,
                    y - Dimens.dp2px(72f),
                    width,
                    paragraphId
                )
            } else {
                showTooltip(
                    false,
                    x,
                    Dimens.dp2px(36f) + y,
                    width,
                    paragraphId
                )
            }
        }
    }

    /**
     * COMPLEX_UNIT_PX returns the value unchanged, so x and y are screen pixels. isTop picks the
     * layout whose arrow matches the placement; the bound listener gets the width and the
     * paragraph id.
     */
    fun showTooltip(
        isTop: Boolean,
        x: Float,
        y: Float,
        width: Int,
        paragraphId: String
    ) {
        val context = requireContext()
        val layer = DialogLayer(context)
        layer.at(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, x, layer.context.resources.displayMetrics),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, y, layer.context.resources.displayMetrics)
        )
        layer.contentView(if (isTop) R.layout.layout_reader_popup_tooltip else R.layout.layout_reader_popup_tooltip_bottom)
        layer.animStyle(DialogLayer.AnimStyle.ALPHA)
        layer.bindData(ReportCommentListener(this, width, paragraphId))
        layer.onDismissListener(ReaderLayerListener(this))
        layer.show()
    }

    val settingMenuListener = object : ReaderSettingView.MenuEventListener {
        // Ignored while loading. Shows a toast at the last chapter. A vip chapter with user id 0
        // opens login instead. Otherwise it turns loading on and asks for the next chapter; the
        // loading reset comes from the streams.
        override fun onNextChapter() {
            if (isLoading) return
            val nextChapter = mViewModel.currentChapter().nextChapter ?: run {
                com.google.android.play.core.assetpacks.ToastUtil.show(
                    requireContext(),
                    getString(R.string.message_reach_ending)
                )
                return
            }
            if (nextChapter.vip == 1 && RepositoryProvider.getUserId() == 0) {
                startLogin()
                return
            }
            setLoadingState(true)
            mTargetChapterId = nextChapter.id
            mViewModel.loadChapter(0L, mTargetChapterId, false)
        }

        // The mirror image of onNextChapter, using prevChapter and the starting-edge message.
        override fun onPreviousChapter() {
            if (isLoading) return

            val previousChapter = mViewModel.currentChapter().prevChapter ?: run {
                com.google.android.play.core.assetpacks.ToastUtil.show(
                    requireContext(),
                    getString(R.string.message_reach_starting)
                )
                return
            }
            if (previousChapter.vip == 1 && RepositoryProvider.getUserId() == 0) {
                startLogin()
                return
            }
            setLoadingState(true)
            mTargetChapterId = previousChapter.id
            mViewModel.loadChapter(0L, mTargetChapterId, false)
        }

        // The bar leaves out the title page, so the page index is the bar value plus one when
        // there is a title page: bar 2 opens page 3. The page view's listener then gets the new
        // state, so the bar and the guide check stay in step with the page.
        override fun onProgressChanged(progress: Int) {
            mBinding.readerPageView.run {
                var fixProgress = progress
                if (mBinding.readerPageView.currentChapter?.hasTitlePage == true) {
                    fixProgress++
                }
                pageLoader?.let {
                    it.skipToPage(fixProgress)
                    val listener = eventListener
                    val index = it.pageIndex
                    val count = it.pageCount()
                    val chapterId = it.chapterId
                    it.currentPage()
                    listener?.onPageStateChanged(index, count, chapterId)
                    refreshPage()
                    invalidate()
                }
            }
        }

        // Switches between the config's day theme id and "night_theme" through the settings view.
        // The analytics value describes the theme before the switch: "2" when leaving night mode,
        // "1" otherwise.
        override fun onModeClick() {
            mLayout.config.theme.let {
                SensorsAnalytics.setting("mode", if (it.isNight()) "2" else "1")
                if (it.isNight()) {
                    mBinding.readerSetting.setTheme(mLayout.config.dayThemeId)
                } else {
                    mBinding.readerSetting.setTheme("night_theme")
                }
            }
        }

        override fun onHideAddToLibrary() {
            mBinding.readerAddToLibrary.visibility = View.GONE
        }

        // Fetches the catalog if the list is empty, highlights and selects the current chapter's
        // row, marks a catalog scroll as pending, opens the drawer and toggles the bars.
        override fun onCatalogClick() {
            if (adapter.isEmpty) {
                mViewModel.fetchCatalog(false)
            }
            adapter.notifyDataSetChanged()
            val chapterId = mViewModel.currentChapter().id
            val index = indexOfChapter(chapterId)
            adapter.currentChapterId = chapterId
            adapter.notifyDataSetChanged()
            mBinding.catalogList.setSelection(index)
            catalogScrollPending = true
            mBinding.readerDrawer.openDrawer(androidx.core.view.GravityCompat.START)
            toggleToolbar()
        }

        // Opens the chapter's comments with paragraph id 0, unlike onNoteClick, which passes a
        // real paragraph.
        override fun onCommentClick() {
            CommentsListDialog.newInstance(
                2,
                mBookId,
                mViewModel.currentChapter().id,
                mViewModel.currentChapter().chapterCode,
                0
            ).show(
                childFragmentManager,
                "CommentsListDialog"
            )
        }
    }

    /**
     * A linear scan of the adapter's chapters. An id that is not found returns 0, which cannot be
     * told apart from the first row.
     */
    fun indexOfChapter(id: Int): Int {
        var index = 0
        for (item in adapter.chapters) {
            if (item.id == id) {
                return index
            }
            index++
        }
        return 0
    }

    /**
     * Shows loading first; unlike the menu actions it passes true as the last argument to
     * loadChapter.
     */
    fun jumpToChapter(chapterId: Int) {
        setLoadingState(true)
        mViewModel.loadChapter(0L, chapterId, true)
    }

    val settingChangeListener = object : ReaderSettingView.SettingChangeListener {
        // Applies the animation, stores it under flip_animation for the next launch, and reports
        // it 1-based: id 0 is sent as "1".
        override fun onAnimationChanged(id: Int) {
            mBinding.readerPageView.setAnimatorRender(id)
            val sharedPref: SharedPreferences = AppPreferences.mPreferences2
            with(sharedPref.edit()) {
                putInt("flip_animation", id)
                apply()
            }
            SensorsAnalytics.setting(
                "anim",
                (id + 1).toString()
            )
        }

        // true passes -1 to the brightness helper and false passes the chosen value.
        override fun onBrightnessChanged(color: Int, bright: Boolean) {
            if (bright) {
                WindowUtils.setScreenBrightness(requireActivity().window, -1)
            } else {
                WindowUtils.setScreenBrightness(requireActivity().window, color)
            }
        }

        // Resolves the theme, sets it on the config and notifies, which recolors the page areas
        // through onOptionsChanged. The app bar, settings panel, outline and toolbar icons are
        // recolored here because onOptionsChanged does not touch them.
        override fun onThemeChanged(themeId: String) {
            val theme = ReaderThemes.forId(themeId)

            mBinding.readerSetting.setNightTheme(theme.isNight())
            mLayout.config.setTheme(theme)
            mLayout.config.notifyChanged()

            mBinding.readerAppBar.background = mLayout.config.theme.getBackground(requireContext(), true)
            mBinding.readerSetting.background = mLayout.config.theme.getBackground(requireContext(), true)
            mBinding.readerCatalogOutline.setBackgroundResource(if (mLayout.config.theme.isNight()) R.drawable.background_reader_outline_night else R.drawable.background_reader_outline_normal)
            mBinding.readerToolbar.setTitleTextColor(mLayout.config.getTextColor())
            mBinding.readerToolbar.setNavigationIcon(if (mLayout.config.theme.isNight()) R.drawable.ic_arrow_back_24dp_99fff else R.drawable.ic_arrow_back_24dp)
            mBinding.readerToolbar.menu.findItem(R.id.more)
                .setIcon(if (mLayout.config.theme.isNight()) R.drawable.ic_reader_menu_more_99fff else R.drawable.ic_reader_menu_more)
        }

        override fun onHyphenChanged(z: Boolean) {
        }

        // The size is converted to pixels first; an equal pixel size returns early, so the layout
        // is not notified and repaginated for nothing.
        override fun onFontSizeChanged(size: Int) {
            Dimens.toPx(size).toInt().let {
                if (mLayout.config.getTextSize() == it) {
                    return // Same font size, ignore
                }

                mLayout.config.setTextSize(it)
                mLayout.config.notifyChanged()
            }
        }

        // Sets the typeface, reports the font name, notifies the config, and stores the same 1/2/0
        // code that mLayout reads at startup.
        override fun onTextFontChanged(textFont: TextFontType) {
            when (textFont) {
                TextFontType.LATO -> {
                    mLayout.config.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.lato_font))
                    SensorsAnalytics.setting("font_style", getString(R.string.lato))
                }
                TextFontType.LIBRE -> {
                    mLayout.config.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.librebaskerville_font))
                    SensorsAnalytics.setting("font_style", getString(R.string.libre_baskerville))
                }
                else -> {
                    mLayout.config.setTypeface(Typeface.DEFAULT)
                    SensorsAnalytics.setting("font_style", getString(R.string.system_default))
                }
            }
            mLayout.config.notifyChanged()
            mViewModel.readerSetting.setTextFont(
                when (textFont) {
                    TextFontType.LATO -> 1
                    TextFontType.LIBRE -> 2
                    else -> 0
                }
            )
        }

        override fun onJustifyChanged(enable: Boolean) {
        }

        override fun onLineSpacingChanged(brightness: Int) {
            mLayout.config.setBrightness(Dimens.toBrightness(brightness))
            mLayout.config.notifyChanged()
        }
    }

    /**
     * The page view's turn callbacks: boundary checks, preloading at a chapter's end, and loads
     * when paging past the first or last page.
     */
    val controllerListener = object : ReaderCallback {

        /**
         * @return `true` if the current chapter is the first one
         */
        override fun hasPreviousPageTransition(): Boolean {
            return mViewModel.currentChapter().prevChapter == null
        }

        // true when the current chapter has no next chapter.
        override fun hasNextPageTransition(): Boolean {
            return mViewModel.currentChapter().nextChapter == null
        }

        // Preloads the chapter held in the fifth component of the current chapter, unless it is
        // vip and no user is signed in; it never opens login.
        override fun onPageEnd() {
            val nextChapter = mViewModel.currentChapter().component5() ?: return
            if (nextChapter.vip == 1 && RepositoryProvider.getUserId() == 0) {
                return
            }
            mViewModel.preloadChapter(nextChapter.id, 1)
        }

        // Skipped while the loading overlay is visible, so a second swipe cannot start another
        // load. A locked chapter with user id 0 opens login.
        override fun onLastPage() {
            if (mBinding.readerLoading.isShown) return

            val nextChapter = mViewModel.currentChapter().component5() ?: return
            if (nextChapter.vip == 1 && RepositoryProvider.getUserId() == 0) {
                startLogin()
                return
            }
            setLoadingState(true)
            mViewModel.getNextChapter(nextChapter.id)
        }

        // The mirror image of onLastPage, using the fourth component and getPrevChapter.
        override fun onFirstPage() {
            if (mBinding.readerLoading.isShown) return

            val preChapter = mViewModel.currentChapter().component4() ?: return
            if (preChapter.vip == 1 && RepositoryProvider.getUserId() == 0) {
                startLogin()
                return
            }
            setLoadingState(true)
            mViewModel.getPrevChapter(preChapter.id)
        }
    }

    /**
     * Unlocks the drawer while it is open and locks it closed again afterwards.
     */
    val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
        @SensorsDataInstrumented
        override fun onDrawerOpened(drawerView: View) {
            mBinding.readerDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView)
        }

        @SensorsDataInstrumented
        override fun onDrawerClosed(drawerView: View) {
            // Locking it closed after each close keeps edge swipes from opening it; it opens only
            // through openDrawer in onCatalogClick.
            mBinding.readerDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView)
        }
    }

    override fun onPause() {
        super.onPause()
        // The timer stops first, so the final read-time report goes out before the exit analytics.
        stopReportTimer()
        if (mReady) {
            mViewModel.mReadingChapter?.let {
                val readingTime = System.currentTimeMillis() - resumeTime

                // Progress is the 1-based chapter row as a percentage of the catalog: row index 4
                // of 50 chapters gives (5 × 100) / 50 = 10, which rounds to 10.
                val progress =
                    ((indexOfChapter(it.id) + 1) * 100f) / adapter.chapters.size
                SensorsAnalytics.readerExit(
                    mBookId.toString(), it.id.toString(), it.chapterCode,
                    Math.round(progress),
                    mViewModel.readChapterIds.size,
                    mViewModel.analyticsBookType(),
                    mViewModel.analyticsBookStatus(),
                    readingTime / 1000,
                    it.nextChapter == null,
                    resumed,
                    mViewModel.firstOpen
                )

                mViewModel.apply {
                    // Saves the chapter's row, name, ids and the page view's position in the
                    // repository, then schedules the history push.
                    bookRepository.reportReadProgress(
                        indexOfChapter(it.id),
                        it.name,
                        bookId,
                        it.id,
                        mBinding.readerPageView.currentPosition.toInt()
                    )
                }
                WorkLauncher.bookHistoryPush()
            }
        }
        // Saves the options on every pause, whether or not the book was ready. Clearing the
        // handler drops the pending reminder and any queued pay refresh.
        OptionLoader.saveConfig(requireContext(), mLayout.config)
        handler.removeCallbacks(reminderRunnable)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()

        // Only after the first ready chapter: restarts the timer with a 5 s delay, cuts the
        // read-ids list down to the current chapter when it is not empty, and stamps a new start
        // time.
        if (mReady) {
            startReportTimer(TimeUnit.SECONDS.toMillis(5))
            val readHistory = mViewModel.readChapterIds
            if (readHistory.size > 0) {
                readHistory.clear()
                readHistory.add(
                    mViewModel.mCurrentChapter.id
                )
            }
            resumeTime = System.currentTimeMillis()
            val bookId = mBookId.toString()
            SensorsAnalytics.readerStart(bookId, sourcePage, mViewModel.firstOpen, sourcePosition)
        }
        // The reminder is posted on every resume, ready or not; onPause removes it.
        handler.postDelayed(reminderRunnable, 300000L)
    }

    override fun onDestroyView() {
        // Runs before super, while the binding is still there, so the subscriptions stop before
        // the views go away; the receivers registered in onViewCreated are removed next.
        mDisposables.clear()

        mLoadingDialog.dismiss()
        requireContext().unregisterReceiver(readerBroadcastReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(payResultReceiver)
        WorkLauncher.bookHistoryPush()
        WorkLauncher.readingReport()
        mBinding.adContainer.removeAllViews()
        super.onDestroyView()
    }

    /**
     * In night themes the labels get a light grey and the sort buttons white; in day themes both
     * use the same dark color.
     */
    fun updateTextColors() {
        val isDarkMode: Boolean = mLayout.config.theme.isNight()

        val typedGrey = ContextCompat.getColor(
            requireContext(),
            if (isDarkMode) R.color.color_A3A1A6 else R.color.color_333333
        )
        val typedWords = ContextCompat.getColor(
            requireContext(),
            if (isDarkMode) R.color.white else R.color.color_333333
        )

        mBinding.catalogBookName.setTextColor(typedGrey)
        mBinding.catalogChapterCount.setTextColor(typedGrey)
        mBinding.catalogSortAsc.setTextColor(typedWords)
        mBinding.catalogSortDesc.setTextColor(typedWords)
        mBinding.catalogSort.setTextColor(typedWords)
    }

    /**
     * Fixed screen name for automatic page tracking.
     */
    override fun getScreenUrl(): String? {
        return "reader"
    }

    /**
     * "$" is escaped so the property key is literally $title.
     */
    override fun getTrackProperties(): JSONObject? {
        return JSONObject().put("\$title", "reader")
    }
}
