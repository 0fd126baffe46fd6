/*
 * Shows one channel's feed in a 12-column grid, built by an Epoxy HomeController and fed by an
 * ExclusiveViewModel created for the channel id from the arguments. onViewCreated wires the parts
 * in order: the state helper, the controller and its listeners, the RecyclerView, the load-more
 * scroll listener, then three Rx subscriptions gathered into mDisposables. Home data replaces the
 * page, or falls back to a load-more request when it is empty. Errors show a full-screen state or
 * a toast, and recommend pages are appended through addMoreBooks. Visibility tracking follows
 * resume and pause, controller listeners are cleared in onDestroyView, and the channel name serves
 * as the analytics screen name.
 */
package app.framework.common.ui.exclusive

import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.home.HomeController
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.main.MainViewModel
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.HomePageBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.cozyread.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONException
import org.json.JSONObject
import resource.ResourceStatus
import androidx.viewbinding.ViewBinding
import java.util.concurrent.TimeUnit

class ExclusiveFragment : BaseBindingFragment<ViewBinding>(), ScreenAutoTracker {
    /**
     * Empty when the arguments lack "channel_id"; it goes into the view-model factory, so the
     * model is created for this channel only.
     */
    private val channelId: String by lazy {
        arguments?.getString("channel_id") ?: ""
    }
    /**
     * Always starts with "channel_", even with no name argument, and serves as controller name,
     * analytics channel, screen url and title.
     */
    val channelName: String by lazy {
        "channel_" + (arguments?.getString("channel_name") ?: "")
    }
    /**
     * Scoped to this fragment, so each channel page has its own model rather than sharing one
     * through the activity.
     */
    val mViewModel: ExclusiveViewModel by lazy {
        ExclusiveViewModel.ExclusiveViewModelFactory(channelId).let {
            ViewModelProvider(this, it).get(ExclusiveViewModel::class.java)
        }
    }
    /**
     * Scoped to the activity, unlike the other two view models, so the position stream is shared
     * beyond this fragment.
     */
    private val mainViewModel: MainViewModel by lazy {
        MainViewModel.Factory().let {
            ViewModelProvider(requireActivity(), it).get(MainViewModel::class.java)
        }
    }
    val saViewModel: SensorsAnalyticsViewModel by lazy {
        SensorsAnalyticsViewModel.Factory().let {
            ViewModelProvider(this, it).get(SensorsAnalyticsViewModel::class.java)
        }
    }
    val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy(ExclusiveFragmentEpoxyVisibilityTrackerClosure2)
    val runnable: ExclusiveRefreshRunnable by lazy {
        ExclusiveRefreshRunnable(this)
    }
    /**
     * These four are assigned only in onViewCreated; onDestroyView, loadMoreRecommends and the
     * subscriptions rely on that, and reading them earlier throws.
     */
    lateinit var mStateHelper: DefaultStateHelper
    lateinit var exclusiveController: HomeController
    lateinit var modelBuildListener: ExclusiveModelBuildListener
    lateinit var loadMoreListener: ExclusiveLoadMoreListener

    /**
     * The HomePageBinding is returned as a plain ViewBinding, which is why every use below casts
     * mBinding back to HomePageBinding.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return HomePageBinding.bind(inflater.inflate(R.layout.home_frag, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (mBinding as HomePageBinding).homePageRewards.visibility = View.GONE
        mStateHelper = DefaultStateHelper((mBinding as HomePageBinding).homePageState)
        mStateHelper.observeLifecycle(viewLifecycleOwner)
        mStateHelper.setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        // Retry clears the error state first and then forces a fresh request, the same call that
        // pull-to-refresh makes.
        mStateHelper.showErrorWithRetry(getString(R.string.something_went_wrong)) {
            mStateHelper.reset()
            mViewModel.requestHomeData(true)
        }

        (mBinding as HomePageBinding).homePageRefresh.setScollUpChild((mBinding as HomePageBinding).homePageList)
        // epoxyVisibilityTracker.partialImpressionThresholdPercentage is set to 75 before any
        // item is tracked.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75

        // The visibility callbacks start a show timer in saViewModel when an item appears and
        // cancel it when it leaves, tagged with channelName.
        exclusiveController = HomeController(channelName).apply {
            setOnEpoxyItemClickedListener(ExclusiveItemClickListener(this@ExclusiveFragment))
            setOnBookItemVisibleChangeListener { visible, sensorData ->
                saViewModel.startOrCancelBookShowTimer(visible, channelName, sensorData)
            }
            setOnBookItemFullVisibleChangeListener { recommendId, status, index ->
                saViewModel.startOrCancelRecommendShowTimer(recommendId, index, channelName, status)
            }
            setOnBannerVisibleChangeListener(ExclusiveFragmentEnsureViewInitClosure2x4(this@ExclusiveFragment))
        }
        modelBuildListener = ExclusiveModelBuildListener(this@ExclusiveFragment)
        exclusiveController.addModelBuildListener(modelBuildListener)
        (mBinding as HomePageBinding).homePageList.apply {
            // With no item animator, rebuilt models swap rows in place without change animations.
            itemAnimator = null
            // Twelve spans let the controller's lookup size items by fractions of a row: a span of
            // 6 fills half, 4 a third, 3 a quarter.
            layoutManager = GridLayoutManager(requireContext(), 12).apply {
                spanSizeLookup = exclusiveController.spanSizeLookup
            }
            adapter = exclusiveController.adapter
            addItemDecoration(ExclusiveItemDecoration())
        }

        val layoutManager = (mBinding as HomePageBinding).homePageList.layoutManager ?: GridLayoutManager(requireContext(), 6)
        // The listener gets the fragment and the grid's layout manager, so it can read scroll
        // position and call back into loadMoreRecommends.
        loadMoreListener = ExclusiveLoadMoreListener(this, layoutManager)
        (mBinding as HomePageBinding).homePageList.addOnScrollListener(loadMoreListener)

        (mBinding as HomePageBinding).homePageRefresh.setOnRefreshListener {
            mViewModel.requestHomeData(true)
        }

        // hide() hands out the subject only as an Observable, so this code can read the stream but
        // cannot push into it.
        val homePage = mViewModel.homeDataSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it.status == ResourceStatus.Success) {
                    (mBinding as HomePageBinding).homePageRefresh.isRefreshing = false
                    it.data?.let { data ->
                        // An empty page with no recommendations shown yet falls back to loading more.
                        if (data.isEmpty() && !exclusiveController.hasMoreBooks()) {
                            loadMoreRecommends()
                        } else {
                            exclusiveController.setHomePage(data)
                        }
                        mStateHelper.showContent()
                    }
                } else if (it.status == ResourceStatus.Loading2) {
                    // Loading2 puts the state helper back to its initial state without touching
                    // the refresh indicator.
                    mStateHelper.reset()
                } else if (it.status is ResourceStatus.Error) {
                    (mBinding as HomePageBinding).homePageRefresh.isRefreshing = false
                    val errorMessage = StatusCodeConverter.getErrorMessage(requireContext(), (it.status as ResourceStatus.Error).message, (it.status as ResourceStatus.Error).code)
                    // Only an empty adapter gets the full-screen error state; with items already
                    // on screen the message goes out through ToastUtil.show so the existing content
                    // stays visible.
                    if (exclusiveController.adapter.itemCount == 0) {
                        mStateHelper.setErrorDesc(errorMessage)
                        mStateHelper.showError()
                    } else {
                        ToastUtil.show(requireContext(), errorMessage)
                    }
                } else if (it.status == ResourceStatus.Loading) {
                    (mBinding as HomePageBinding).homePageRefresh.isRefreshing = false
                }
            }
            .subscribe()

        // Only position 1 scrolls the list back to the top; every other position value is ignored.
        val clickNavigation = mainViewModel.positionObservable
            .throttleFirst(1000L, TimeUnit.MICROSECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it == 1) {
                    (mBinding as HomePageBinding).homePageList.smoothScrollToPosition(0)
                }
            }
            .subscribe()

        val moreRecommends = mViewModel.recommendSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The loading flag is cleared for every status before the branch, so the scroll
                // listener is free again whether the page arrived, ended or failed.
                loadMoreListener.setIsLoadMore(false)
                if (it.status == ResourceStatus.Success) {
                    it.data?.let {
                        exclusiveController.addMoreBooks(it.list, it.title)
                    }
                } else if (it.status == ResourceStatus.Loading) {
                    // A Loading status on this stream marks the list as finished: the listener
                    // stops asking and the controller shows the end footer.
                    loadMoreListener.hasMoreData = false
                    exclusiveController.showLoadMoreEnded()
                } else if (it.status is ResourceStatus.Error) {
                    exclusiveController.showLoadMoreFailed()
                }
            }
            .subscribe()

        // Collected in mDisposables so all three subscriptions can be disposed together.
        mDisposables.addAll(homePage, clickNavigation, moreRecommends)
    }

    override fun onPause() {
        super.onPause()
        // Detaching on pause stops impressions from being counted while the page is not in front.
        epoxyVisibilityTracker.detach((mBinding as HomePageBinding).homePageList)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach((mBinding as HomePageBinding).homePageList)
        (mBinding as HomePageBinding).root.doOnPreDraw {
            // The states are cleared and then rechecked after the next layout pass, so items
            // already on screen are reported as newly visible after each resume.
            epoxyVisibilityTracker.clearVisibilityStates()
            epoxyVisibilityTracker.requestVisibilityCheck()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the status layout and the controller listeners in onDestroyView keeps the
        // helper and controller from holding the destroyed view or this fragment.
        mStateHelper.statusLayout = null
        exclusiveController.setOnBannerVisibleChangeListener(null)
        exclusiveController.setOnBookItemFullVisibleChangeListener(null)
        exclusiveController.setOnBookItemVisibleChangeListener(null)
        exclusiveController.setOnEpoxyItemClickedListener(null)
    }

    /**
     * The flag is set before the request so scrolling during the wait does not start a second one.
     * The offset is the number of recommend books already shown: with 20 loaded, the next request
     * starts at 20.
     */
    fun loadMoreRecommends() {
        loadMoreListener.setIsLoadMore(true)
        exclusiveController.showLoadMore()
        mViewModel.requestMoreRecommends(exclusiveController.getMoreBooksSize())
    }

    override fun getScreenUrl(): String {
        return channelName
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        val properties = JSONObject()
        // The backslash stops Kotlin from reading $title as a template, so the key sent is the
        // literal "$title".
        properties.put("\$title", channelName)
        return properties
    }

    companion object {
        /** A channel page of the discover pager; the id and name are read back from the arguments. */
        fun newInstance(channelId: String, channelName: String) = ExclusiveFragment().apply {
            // These keys must match the ones read back by the channelId and channelName lazies.
            arguments = Bundle().apply {
                putString("channel_id", channelId)
                putString("channel_name", channelName)
            }
        }
    }
}
