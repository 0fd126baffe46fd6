/*
 * Shows the home page as an Epoxy grid of recommendation sections, with pull-to-refresh, a state
 * view for loading, empty and error pages, and paged loading of more books at the bottom.
 * onViewCreated builds the HomeController and wires up the RecyclerView and refresh layout. It
 * then subscribes to the HomeViewModel subjects, so each Resource they push becomes a content,
 * state-view or load-more change. Visibility callbacks from the controller start or cancel book,
 * recommendation and banner show timers in a separate analytics view model. The visibility tracker
 * is attached only between onResume and onPause, and the controller's listeners are cleared when
 * the view is destroyed.
 */
package app.framework.common.ui.home

import android.net.ConnectivityManager
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.main.MainViewModel
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.HomePageBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import group.deny.app.util.ViewUtils
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import errors.StatusCodeConverter
import org.json.JSONObject
import resource.ResourceStatus

class HomeFragment : BaseBindingFragment<HomePageBinding>(), ScreenAutoTracker {

    lateinit var mStateHelper: DefaultStateHelper
    lateinit var homeController: HomeController
    /**
     * Assigned in onViewCreated, and read by both the recommendSubject handler and
     * loadMoreRecommends, so neither may run before the view is created.
     */
    lateinit var loadMoreListener: HomeLoadMoreScrollListener
    private lateinit var modelBuildListener: HomeModelBuiltListener

    /**
     * Evaluated once, on first use, and needs an attached context. For example, an app installed
     * 10 hours ago gives 1, and one installed 30 hours ago gives 0.
     */
    private val newUser by lazy {
        // 一天内算新用户
        if (System.currentTimeMillis() < ViewUtils.getInstallTime(requireContext()) + DateUtils.DAY_IN_MILLIS) 1 else 0
    }
    /**
     * Public Lazy so other home classes can reach the same instance. The first access builds a
     * fragment-scoped HomeViewModel whose factory receives newUser as its channel id.
     */
    val homeViewModel = lazy {
        ViewModelProvider(this, HomeViewModel.Factory(newUser)).get(HomeViewModel::class.java)
    }
    private val mViewModel by homeViewModel
    private val saViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory()).get(SensorsAnalyticsViewModel::class.java)
    }
    /**
     * Scoped to the activity, so its subjects are shared with the other screens of that activity.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory()).get(MainViewModel::class.java)
    }

    val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }
    val runnable: Runnable by lazy { VisibleRefreshRunnable(this) }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): HomePageBinding {
        val view = inflater.inflate(R.layout.home_frag, container, false)
        return HomePageBinding.bind(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Replaces the retry block set in onViewCreated, whose lambda refers to this fragment.
        mStateHelper.showErrorWithRetry(null, null)
        // homeController is a fragment field that outlives the view, so the lambdas that reference
        // this fragment and saViewModel are detached here.
        homeController.setOnBookItemVisibleChangeListener(null)
        homeController.setOnBannerVisibleChangeListener(null)
        homeController.setOnBookItemFullVisibleChangeListener(null)
        homeController.setOnEpoxyItemClickedListener(null)
    }

    override fun onPause() {
        super.onPause()
        // Visibility is tracked only while the fragment is resumed, so no impressions are counted
        // while it is in the background.
        epoxyVisibilityTracker.detach(mBinding.homePageList)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(mBinding.homePageList)
        // 列表绘制前再触发一次曝光检查
        mBinding.root.doOnPreDraw {
            epoxyVisibilityTracker.clearVisibilityStates()
            epoxyVisibilityTracker.requestVisibilityCheck()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mStateHelper = DefaultStateHelper(mBinding.homePageState).apply {
            observeLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetry(getString(R.string.something_went_wrong)) {
                // A tap on retry does nothing while the device is offline; otherwise the home data
                // is requested again without forcing a refresh.
                doWhenNetworkAccess {
                    mViewModel.requestHomeData(false)
                }
            }
        }
        mBinding.homePageRefresh.setScollUpChild(mBinding.homePageList)
        // An item counts as partially visible once 75% of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        homeController = HomeController("home").apply {
            setOnEpoxyItemClickedListener(HomeItemClickListener(this@HomeFragment))
            // Each visibility change starts or cancels that book's show timer, tagged with the
            // "home" page name.
            setOnBookItemVisibleChangeListener { visible, sensorData: ItemSensorData ->
                saViewModel.startOrCancelBookShowTimer(visible, "home", sensorData)
            }
            setOnBookItemFullVisibleChangeListener { recommendId, visible, sectionNumber ->
                saViewModel.startOrCancelRecommendShowTimer(recommendId, sectionNumber, "home", visible)
            }
            setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, visible, eventId, groupId ->
                saViewModel.startOrCancelBannerShowTimer(bannerType, bannerId, bannerPosition, visible, eventId, groupId)
            }
            // Kept in a field so that VisibleRefreshRunnable can remove the same instance later.
            modelBuildListener = HomeModelBuiltListener(this@HomeFragment)
            addModelBuildListener(modelBuildListener)
        }

        mBinding.homePageList.apply {
            // With no item animator, rebinding models does not play change animations.
            itemAnimator = null
            setDelayMsWhenRemovingAdapterOnDetach(1)
            // Twelve spans, with each model's width taken from the controller. A model spanning 4,
            // for example, sits three to a row.
            layoutManager = GridLayoutManager(requireContext(), 12).apply {
                spanSizeLookup = homeController.spanSizeLookup
            }
            adapter = homeController.adapter
            addItemDecoration(HomeItemDecoration())
            // layoutManager was assigned a few lines above, so the listener receives the 12-span
            // grid and the 6-span fallback is not used here.
            val lastLayoutManager = mBinding.homePageList.layoutManager ?: GridLayoutManager(requireContext(), 6)
            loadMoreListener = HomeLoadMoreScrollListener(this@HomeFragment, lastLayoutManager)
            addOnScrollListener(loadMoreListener)
        }
        mBinding.homePageRefresh.setOnRefreshListener(HomeRefreshListener(this))

        // Registered through addDisposable, so the close-button click subscription is disposed
        // together with the fragment's other subscriptions.
        addDisposable { ensureViewListener() }
        // 首页数据
        mDisposables.addAll(
            mViewModel.homeDataSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
                when (val status = it.status) {
                    ResourceStatus.Success -> {
                        mBinding.homePageRefresh.isRefreshing = false
                        // A Success with null data only stops the refresh indicator and leaves the
                        // list as it is.
                        it.data?.run {
                            if (isEmpty()) {
                                mStateHelper.showEmpty()
                            } else {
                                homeController.setHomePage(this)
                                mStateHelper.showContent()
                            }
                        }
                    }
                    ResourceStatus.Loading2 -> {
                        // Loading2 resets the state view, while Loading only stops the refresh
                        // indicator.
                        mStateHelper.reset()
                    }
                    is ResourceStatus.Error -> {
                        mBinding.homePageRefresh.isRefreshing = false
                        val message = StatusCodeConverter.getErrorMessage(requireContext(), status.message, status.code)
                        // A full error page only when nothing is listed; otherwise the content
                        // stays and the message goes out as a toast.
                        if (homeController.adapter.itemCount == 0) {
                            mStateHelper.setErrorDesc(message)
                            mStateHelper.showError()
                        } else {
                            ToastUtil.show(requireContext(), message)
                        }
                    }
                    ResourceStatus.Loading -> {
                        mBinding.homePageRefresh.isRefreshing = false
                    }
                    else -> {}
                }
            }.subscribe(),
            // 分页加载数据
            mViewModel.recommendSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
                // Cleared on every result, success or not, so that the next scroll can request
                // another page.
                loadMoreListener.setIsLoadMore(false)
                when (it.status) {
                    ResourceStatus.Success -> {
                        it.data?.run {
                            homeController.addMoreBooks(this, "")
                        }
                    }
                    ResourceStatus.Loading -> {
                        // Loading means the view model received an empty page, so paging stops and
                        // the footer shows the end of the list.
                        loadMoreListener.hasMoreData = false
                        homeController.showLoadMoreEnded()
                    }
                    is ResourceStatus.Error -> {
                        // hasMoreData is left unchanged after a failure, so a later scroll can try
                        // the same offset again.
                        homeController.showLoadMoreFailed()
                    }
                    else -> {
                    }
                }
            }.subscribe(),

            mainViewModel.badgeSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            },

            mainViewModel.positionObservable.throttleFirst(1000, TimeUnit.MICROSECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext {
                // A position of 1 from the activity scrolls the list back to the top.
                if (it == 1) {
                    mBinding.homePageList.smoothScrollToPosition(0)
                }
            }.subscribe()
        )
    }

    /**
     * Tapping close only hides the rewards view; nothing is saved, so it appears again when the
     * layout is next inflated.
     */
    private fun ensureViewListener(): Disposable = mBinding.homePageRewardsClose.clicks()
        .subscribe {
            val mainVm = mainViewModel
            mBinding.homePageRewards.visibility = View.GONE
        }

    /**
     * Together with getTrackProperties, gives the automatic screen tracker the name "home" for
     * this fragment.
     */
    override fun getScreenUrl(): String {
        return "home"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "home")
    }

    /**
     * Marks a load as in progress and shows the loading footer, then asks for the page starting
     * after the books already added. The result arrives through recommendSubject.
     */
    fun loadMoreRecommends() {
        loadMoreListener.setIsLoadMore(true)
        // 分页
        homeController.showLoadMore()
        mViewModel.requestMoreRecommends(homeController.getMoreBooksSize())
    }

    /** Runs the block only while the device has a connected network. */
    private fun doWhenNetworkAccess(block: () -> Unit) {
        val manager = requireContext().getSystemService(ConnectivityManager::class.java)
        // If the service is missing or no network is active and connected, the block is skipped.
        if (manager?.activeNetworkInfo?.isConnected == true) block()
    }

    companion object {
        const val defaultIndex = 0
    }

    /**
     * When run while the fragment is attached and visible, it forces a fresh impression check and
     * then unregisters modelBuildListener, so later model builds no longer notify it.
     */
    private inner class VisibleRefreshRunnable(private val fragment: HomeFragment) : Runnable {

        override fun run() {
            if (!fragment.isDetached && fragment.isVisible) {
                epoxyVisibilityTracker.clearVisibilityStates()
                epoxyVisibilityTracker.requestVisibilityCheck()

                homeController.removeModelBuildListener(modelBuildListener)
            }
        }
    }
}
