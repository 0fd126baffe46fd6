/*
 * Runs the discover home screen: a pager of channel pages with a tab strip above it, a top bar
 * with rewards, search, message and language buttons, and a popup activity dialog. On view
 * creation it shows a loading state and wires the buttons. It then subscribes to the
 * activity-scoped MainViewModel's position, badge and channel streams and to the fragment-scoped
 * PopupActViewModel's popup stream, and only after that asks both view models to load. Each
 * channel emission hides the loading state, and a changed list rebuilds the pager and tabs. Resume
 * may show a notification tip, and stop saves the visible channel as the session id.
 */
package app.framework.common.ui.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.NoticeTipsDialog
import app.framework.common.ui.main.MainViewModel
import app.framework.common.ui.message.NotificationActivity
import app.framework.common.widgets.DefaultStateHelper
import com.airbnb.lottie.LottieDrawable
import com.cozyread.app.R
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.util.ViewUtils
import group.deny.goodbook.common.config.DimenUtils
import androidx.core.app.NotificationManagerCompat
import android.content.Intent
import app.framework.common.ui.rewards.RewardsActivity
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.language.dialog.LanguageSelectDialog
import uiutil.MagicIndicatorPageListener as MagicIndicatorRef
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import app.model.PopupAct
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import util.TimeUtils
import app.ui.binding.HomeFragmentBinding

class DiscoverFragment : BaseBindingFragment<HomeFragmentBinding>() {
    /**
     * Created in onViewCreated, so it stays null until the view exists, which is why each call on
     * it uses a safe call.
     */
    private var stateHelper: DefaultStateHelper? = null

    /**
     * Built once per fragment instance on childFragmentManager and the fragment lifecycle, then
     * reused by every channel rebuild. It is internal rather than private, so it is visible
     * outside this class.
     */
    internal val featureAdapter by lazy {
        DiscoverPagerAdapter(childFragmentManager, lifecycle)
    }
    /**
     * Scoped to this fragment, so the popup state is dropped with it, unlike mainViewModel.
     */
    private val actViewModel by lazy {
        ViewModelProvider(this, PopupActViewModel.Factory()).get(PopupActViewModel::class.java)
    }
    private var popupDisposable: Disposable? = null

    /**
     * Scoped to the host activity, so its channels, badges and repository are shared with anything
     * else in the activity that uses the same factory.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory()).get(MainViewModel::class.java)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HomeFragmentBinding {
        return HomeFragmentBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // popupDisposable is also in mDisposables; disposing it here as well ends the popup stream
        // no later than view teardown.
        popupDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        val context = requireActivity().applicationContext
        val dailySignDate = ViewUtils.getInstallTime(context)
        val currentTime = System.currentTimeMillis()
        // assertNowDay is true only when the install time is less than one day away and both
        // instants share a day of month in GMT+8. For example, an install at 23:00 with a resume
        // at 01:00 the next day, both in GMT+8, is under a day apart but gives false.
        val assertNowDay: Boolean = if (abs(dailySignDate - currentTime) < 86_400_000L) {
            val dailySignCalendar =
                Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).apply {
                    timeInMillis = dailySignDate
                }
            val currentCalendar =
                Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).apply { timeInMillis = currentTime }
            dailySignCalendar[Calendar.DAY_OF_MONTH] == currentCalendar[Calendar.DAY_OF_MONTH]
        } else false
        // The tip shows only when the install time is not on the current day and the repository's
        // server time is more than a day old. It is checked again on every resume, so it can
        // appear each time the user returns while notifications stay off.
        if (!assertNowDay
            && mainViewModel.repository.getServerTime() + 1000 * 60 * 60 * 24 < System.currentTimeMillis()
        ) {
            val applicationContext = requireActivity().applicationContext
            if (!NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
                val dialog = NoticeTipsDialog()
                dialog.show(childFragmentManager, "NoticeTipsDialog")
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // If no channel list is cached, or the current page index lies outside it, getOrNull
        // yields null and the session id falls back to "home".
        mainViewModel.repository.setSessionId(
            mainViewModel.channelsSubject.value?.getOrNull(mBinding.mainTypePager.currentItem)?.channelId
                ?: "home"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateHelper = DefaultStateHelper(mBinding.mainStatus)
        stateHelper?.observeLifecycle(viewLifecycleOwner)
        // Loading stays on screen until the first channel list arrives in the channelsSubject
        // subscription below.
        stateHelper?.showLoading()
        val languageArray =
            requireContext().resources.getStringArray(R.array.language_select_items)

        // The language button appears only when the language array has two or more entries.
        mBinding.imgMainLanguage.isVisible = languageArray.size > 1
        mBinding.imgMainMessage.setAnimation("lottie_home_message.json")
        // The message animation is set to loop, but it only starts once the badge stream reports a
        // message to show.
        mBinding.imgMainMessage.repeatCount = LottieDrawable.INFINITE

        // The rewards, search and message buttons all go through checkLogin with source "home"
        // before opening their screens.
        mBinding.imgMainSign.setOnClickListener {
            checkLogin(source = "home") {
                startActivity(Intent(requireContext(), RewardsActivity::class.java))
            }
        }
        mBinding.bgSearch.setOnClickListener {
            checkLogin(source = "home") {
                startActivity(Intent(requireContext(), SearchActivity::class.java))
            }
        }
        mBinding.imgMainMessage.setOnClickListener {
            checkLogin(source = "home") {
                NotificationActivity.start(requireContext(), 2)
                AnalyticsTracker.mFbLogger.logEvent("featured_notification_click", Bundle().apply { putString("position", "featured") })
                AnalyticsTracker.mAnalytics.logFeaturedNotificationClick()
            }
        }

        mBinding.imgMainLanguage.setOnClickListener {
            LanguageSelectDialog().show(childFragmentManager, "LanguageSelectDialog")
        }

        // All three streams go into mDisposables and are delivered on the main thread, because
        // they touch views.
        mDisposables.addAll(
            mainViewModel.positionObservable
                .debounce(1000L, TimeUnit.MICROSECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Only a position value of 1 expands the top panel; other values leave it as
                    // it is.
                    if (it == 1) {
                        mBinding.topPanel.setExpanded(true)
                    }
                }
                .subscribe(),
            mainViewModel.badgeSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { user ->
                    user.message?.let { message ->
                        if (message.show) {
                            // Counts above 99 are capped in the text, for example 120 shows "99+"
                            // and 7 shows "7".
                            if (message.unreadNum > 99) {
                                mBinding.imgMainMessageRedDot.text = "99+"
                            } else {
                                mBinding.imgMainMessageRedDot.text = message.unreadNum.toString()
                            }
                            mBinding.imgMainMessageRedDot.isVisible = true

                            // The animation is restarted only when it is not already running, so
                            // repeated badge updates do not reset it.
                            if (mBinding.imgMainMessage.isAnimating != true) {
                                mBinding.imgMainMessage.playAnimation()
                            }
                        } else {
                            // isInvisible hides the dot but keeps its layout space, and resetting
                            // progress to 0 puts the icon back on its first frame.
                            mBinding.imgMainMessageRedDot.isInvisible = true

                            mBinding.imgMainMessage.cancelAnimation()
                            mBinding.imgMainMessage.progress = 0f
                        }
                    }

                    // The daily task animation follows the same start and reset rule as the
                    // message icon; a null message or taskDaily leaves that icon unchanged.
                    user.taskDaily?.let { task ->
                        if (task.show) {
                            if (mBinding.imgMainSign.isAnimating != true) {
                                mBinding.imgMainSign.playAnimation()
                            }
                        } else {
                            mBinding.imgMainSign.cancelAnimation()
                            mBinding.imgMainSign.progress = 0f
                        }
                    }
                }
                .subscribe(),
            mainViewModel.channelsSubject
                .hide()
                .debounce(1000L, TimeUnit.MICROSECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { discovers ->
                    stateHelper?.showContent()
                    // The "rank" and "home" entries get localized names before the comparison, so
                    // the adapter's titles come from app resources instead of the server.
                    val mutableDiscovers = discovers.toMutableList()
                    val rank = mutableDiscovers.find { it.channelId == "rank" }
                    val home = mutableDiscovers.find { it.channelId == "home" }
                    rank?.run {
                        name = getString(R.string.ranking_title)
                    }
                    home?.run {
                        name = getString(R.string.main_nav_discover)
                    }
                    // The pager and tabs are rebuilt only when the list differs from the adapter's
                    // current one by list equality; an equal re-emission only hides the loading
                    // state.
                    if (featureAdapter.channels != mutableDiscovers) {
                        featureAdapter.channels = mutableDiscovers
                        featureAdapter.notifyDataSetChanged()
                        mBinding.mainTypeTab.setNavigator(CommonNavigator(requireContext()).apply {
                            adapter = TabAdapter(this@DiscoverFragment)
                            setPadding(DimenUtils.dpToPx(4), 0, 0, 0)
                        })

                        mBinding.mainTypePager.offscreenPageLimit = 1

                        mBinding.mainTypePager.registerOnPageChangeCallback(MagicIndicatorRef(mBinding.mainTypeTab))
                        mBinding.mainTypePager.adapter = featureAdapter

                        // The view model chooses the starting tab. The pager jumps there without
                        // animation, and the tab strip is told directly so that its highlight
                        // matches.
                        val tabIndex = mainViewModel.getRealDiscoverChannelPosition()
                        mBinding.mainTypePager.setCurrentItem(tabIndex, false)
                        mBinding.mainTypeTab.onPageSelected(tabIndex)
                    }
                }
                .subscribe()
        )

        // The popup subscription is kept in popupDisposable so the first emission can dispose it.
        popupDisposable = actViewModel
            .popupActs
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Disposing first means only the first emitted popup is handled. If the fragment
                // is not resumed at that moment, that popup is dropped without being shown or
                // saved.
                popupDisposable?.dispose()
                if (isResumed) {
                    AnalyticsTracker.mFbLogger.logEvent(
                        "event_dialog_show",
                        Bundle().apply {
                            putString("position", "main")
                            putString("event_id", it.id.toString())
                        }
                    )
                    PopupActDialog().apply {
                        popupAct = it
                    }.show(parentFragmentManager, "popup_act")
                    // The shown popup is saved with displayTime in seconds, taken from the current
                    // millisecond clock divided by 1000.
                    actViewModel.repository.savePopupAct(
                        PopupAct(
                            /* id = */ it.id,
                            /* title = */it.title,
                            /* desc = */it.desc,
                            /* image = */it.image,
                            /* url = */it.url,
                            /* start = */it.startTime,
                            /* end = */it.endTime,
                            /* sort = */it.popPosition,
                            icon = it.icon,
                            cancelRectF = it.cancelRectF,
                            confirmRectF = it.confirmRectF,
                            displayTime = System.currentTimeMillis() / 1000
                        )
                    )
                }
            }
            .subscribe()
            .apply {
                mDisposables.add(this)
            }

        // 1 when the reference time falls on today; otherwise 2 for a signed-in user, 0 for a guest
        val user = RepositoryProvider.getUserInfo()
        // The guest check uses the app install time in milliseconds, while regTime is multiplied
        // by 1000 because it holds seconds.
        val actType = if (user == null) {
            if (TimeUtils.isToday(ViewUtils.getInstallTime(requireContext()))) 1 else 0
        } else {
            if (TimeUtils.isToday(user.regTime * 1000L)) 1 else 2
        }

        // Both loads start only after the subscriptions above exist, so their results reach
        // observers that are already attached.
        actViewModel.addActsObserver(actType)
        mainViewModel.fetchDiscoverChannel()
    }

    companion object {
        const val UNSET = 0

        /** The message centre button, as the shared click handler calls it (what imgMainMessage's click does). */
        fun jumpSysNotificationFragment(fragment: DiscoverFragment, view: View) = fragment.checkLogin(source = "home") {
            NotificationActivity.start(fragment.requireContext(), 2)
            AnalyticsTracker.mFbLogger.logEvent("featured_notification_click", Bundle().apply { putString("position", "featured") })
            AnalyticsTracker.mAnalytics.logFeaturedNotificationClick()
        }
    }
}
