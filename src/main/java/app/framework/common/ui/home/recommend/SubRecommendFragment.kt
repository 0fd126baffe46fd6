/*
 * Shows one recommend channel as a twelve-span Epoxy grid with pull-to-refresh, a toolbar, and
 * empty and error states. The recommend id comes in through the fragment arguments and goes to
 * SubRecommendViewModel's factory. The fragment listens to that view model's resultSubject on the
 * main thread and feeds each successful SubRecommend's recommends to a HomeController. The
 * controller reports clicks by a numeric type, which the fragment turns into reader, tag list or
 * deep-link navigation plus analytics. It also reports item, recommend and banner visibility,
 * which starts or cancels timers in SensorsAnalyticsViewModel. onViewCreated must assign
 * mStateHelper before subscribing, because the result handler uses it.
 */
package app.framework.common.ui.home.recommend

import io.reactivex.android.schedulers.AndroidSchedulers
import errors.StatusCodeConverter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.LambdaConsumer
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.dialog.SwitchClickListener
import app.framework.common.ui.genre.more.RefreshListener
import app.framework.common.ui.home.HomeController
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import app.model.StoreRecommend
import app.model.StoreRecommendBanner
import app.model.SubRecommend
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.cozyread.app.R
import app.link.DeepLinkRouter
import group.deny.app.analytics.SensorsAnalytics
import io.reactivex.internal.functions.Functions
import resource.Resource
import resource.ResourceStatus
import app.ui.binding.RecyclerRefreshBinding

class SubRecommendFragment : BaseBindingFragment<RecyclerRefreshBinding>() {
    companion object {
        /**
         * Stores the id under recommend_id, the key that mRecommendId reads back when the view
         * model is first needed.
         */
        fun newInstance(recommendId: Int): SubRecommendFragment {
            val fragment = SubRecommendFragment()
            fragment.arguments = bundleOf("recommend_id" to recommendId)
            return fragment
        }
    }

    val viewModel get() = mViewModel

    /**
     * Created on first access with a factory carrying mRecommendId, so the arguments must already
     * be set; ViewModelProvider returns the same instance for this fragment afterwards.
     */
    internal val mViewModel by lazy {
        ViewModelProvider(this, SubRecommendViewModel.Factory(mRecommendId))
            .get(SubRecommendViewModel::class.java)
    }

    /**
     * Falls back to -1 only when there are no arguments; Bundle.getInt returns 0 for a bundle that
     * lacks the key.
     */
    private val mRecommendId by lazy {
        arguments?.getInt("recommend_id") ?: -1
    }

    /**
     * Assigned in onViewCreated before the result subscription; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mStateHelper: DefaultStateHelper

    private val saViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory()).get(
            SensorsAnalyticsViewModel::class.java)
    }

    private val channelController by lazy {
        HomeController("SubRecommend").apply {
            // Dispatches on the click type the controller passes; types not listed below are
            // ignored.
            setOnEpoxyItemClickedListener { type, data: Any?, source: String?, sensorData: ItemSensorData? ->
                when (type) {
                    1 -> {
                        // 模型内书籍item 被点击了
                        if (data is Pair<*, *>) {
                            // For type 1 the pair's first element is the book id as a string,
                            // parsed to Int for the reader.
                            ReaderActivity.Navigator.start(
                                requireContext(), (data.first as String).toInt(), source = "channel"
                            )
                            // A String second is sent as it is, and a StoreRecommend gives its
                            // posId, so posId 12 becomes "12"; anything else becomes "0".
                            val recommendData = when (data.second) {
                                is String -> data.second as String
                                is StoreRecommend -> (data.second as StoreRecommend).posId.toString()
                                else -> "0"
                            }
                            val list = arrayListOf<Any?>().apply {
                                if (data.second is StoreRecommend)
                                    addAll((data.second as StoreRecommend).books)
                            }
                            SensorsAnalytics.trackItemClickDefaults(
                                sensorData?.indexInGroup ?: 0,
                                sensorData?.indexInPage ?: 0,
                                recommendData,
                                page = "channel",
                                bookId = (data.first as String),
                            )
                        }
                    }

                    // banner
                    7 -> {
                        if (data is StoreRecommendBanner) {
                            // When the router returns false for the banner's appLink, the login
                            // screen is opened instead.
                            if (!DeepLinkRouter().openUrlWithSource(
                                    requireContext(),
                                    data.appLink,
                                    "channel"
                                )
                            ) {
                                startActivity(Intent(requireContext(), LoginActivity::class.java))
                            }
                        }
                    }

                    // "view more" of a tag
                    8 -> {
                        if (data is Pair<*, *>) {
                            // Both pair elements are cast to String and passed in that order to
                            // the tag list screen.
                            TagBookListActivity.Navigator.start(
                                requireContext(),
                                data.first as String,
                                data.second as String
                            )
                        }
                    }

                    // link without source
                    0 -> {
                        if (data is String) {
                            // Same login fallback as for banners, but the link is opened without
                            // the channel source.
                            if (!DeepLinkRouter().openUrlWithSource(requireContext(), data)) {
                                startActivity(Intent(requireContext(), LoginActivity::class.java))
                            }
                        }
                    }

                    // link opened from the channel
                    9 -> {
                        if (data is String) {
                            // The router's result is ignored here, so a link that fails to open
                            // gets no fallback.
                            DeepLinkRouter().openUrlWithSource(requireContext(), data, "channel")
                        }
                    }
                }
            }
            // Each visibility listener only forwards to the analytics view model, tagged with the
            // channel page, which starts or cancels the matching show timer.
            setOnBookItemVisibleChangeListener { visible, sensorData ->
                saViewModel.startOrCancelBookShowTimer(visible, "channel", sensorData)
            }
            setOnBookItemFullVisibleChangeListener { recommendId, visible, position ->
                saViewModel.startOrCancelRecommendShowTimer(recommendId, position, "channel", visible)
            }
            setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, visible, eventId, groupId ->
                saViewModel.startOrCancelBannerShowTimer(bannerType, bannerId, bannerPosition, visible, eventId, groupId)
            }
        }
    }

    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RecyclerRefreshBinding.bind(inflater.inflate(R.layout.sub_recommend_fragment, null, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val helper = DefaultStateHelper(mBinding.statusLayout)
        helper.observeLifecycle(viewLifecycleOwner)
        helper.setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        // The retry action is set up front; the error text is replaced for each error in the
        // result handler.
        helper.showErrorWithRetry(getString(R.string.something_went_wrong), ClickDispatcher(this, 7))
        mStateHelper = helper

        // 配置 EpoxyVisibilityTracker
        epoxyVisibilityTracker.apply {
            // Epoxy treats an item as partially seen once 75 percent of it is on screen.
            partialImpressionThresholdPercentage = 75
            attach(mBinding.recyclerView) // 绑定 RecyclerView
        }

        with(mBinding.recyclerView) {
            // Twelve spans, as the controller's span sizes (12, 6, 4, 3) count them.
            val gridLayoutManager =
                GridLayoutManager(requireContext(), 12)
            // Span sizes come from the controller, so each model decides how many of the twelve
            // columns it takes.
            gridLayoutManager.spanSizeLookup = channelController.spanSizeLookup
            layoutManager = gridLayoutManager
            adapter = channelController.adapter
            addItemDecoration(RecommendItemDecoration())
        }
        mBinding.refreshLayout.setOnRefreshListener(RefreshListener(this, 1))
        mBinding.toolbar.setNavigationOnClickListener(SwitchClickListener(this, 6))

        // Statuses other than Loading, Success and Error fall to the empty else branch and change
        // nothing.
        val subRecommend: (Resource<SubRecommend>) -> Unit = { resource ->
            when (val status = resource.status) {
                ResourceStatus.Loading -> {
                    mStateHelper.reset()
                }
                ResourceStatus.Success -> {
                    mBinding.toolbar.title = resource.data?.title
                    // A null recommends list keeps the models already in the controller while
                    // still showing content.
                    resource.data?.recommends?.let {
                        channelController.setHomePage(it)
                    }
                    mStateHelper.showContent()
                    // The refresh spinner is stopped in both the success branch and the error
                    // branch.
                    mBinding.refreshLayout.isRefreshing = false
                }
                is ResourceStatus.Error -> {
                    mBinding.refreshLayout.isRefreshing = false
                    // The converter turns the error's message and code into the text that
                    // showError displays.
                    mStateHelper.setErrorDesc(
                        StatusCodeConverter.getErrorMessage(
                            requireContext(),
                            status.message,
                            status.code
                        )
                    )
                    mStateHelper.showError()
                }
                else -> {
                }
            }
        }
        val resultSubject = mViewModel.resultSubject
        // hide() keeps subscribers from reaching the subject itself, and observeOn moves delivery
        // to the main thread because the handler touches views.
        val observable = resultSubject.hide().observeOn(AndroidSchedulers.mainThread())
        // The subscription is passed to addDisposables rather than kept in a field of this
        // fragment.
        addDisposables(
            observable.doOnNext(subRecommend).subscribe()
        )
    }
}
