/*
 * Shows one channel's recommendation feed as an Epoxy grid and routes every tap and visibility
 * change in it to navigation and analytics. The channel id from the arguments builds
 * ChannelRecommendViewModel, whose two subjects drive the screen: state changes go to
 * ChannelRecommendSubscribeHandler, and paged results go to moreRecommendsConsumer. Scrolling near
 * the end calls loadMoreRecommends, which marks the scroll listener busy, shows a footer and asks
 * the view model for more; the consumer clears the busy flag and updates the footer. The
 * view-dependent lazy members touch mBinding, so they are first used in onViewCreated.
 */
package app.framework.common.ui.home.channel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.PendingReportRegistry
import app.framework.common.ui.home.HomeController
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.RecyclerRefreshBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.cozyread.app.R
import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.StoreRecommend
import app.model.StoreRecommendBanner
import app.model.SubRecommend
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics
import group.deny.goodbook.common.config.ClickEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import app.link.DeepLinkRouter
import resource.Resource
import resource.ResourceStatus

class ChannelRecommendFragment : BaseBindingFragment<RecyclerRefreshBinding>() {

    companion object {
        /**
         * Argument key that channelId is read from.
         */
        private const val CHANNEL_ID = "channel_id"
    }

    /**
     * orEmpty keeps the id non-null when there are no arguments or no such key, so the view model
     * factory always gets a String.
     */
    private val channelId: String by lazy { arguments?.getString(CHANNEL_ID).orEmpty() }

    val viewModel: ChannelRecommendViewModel by lazy {
        ViewModelProvider(this, ChannelRecommendViewModel.Factory(channelId))
            .get(ChannelRecommendViewModel::class.java)
    }

    private val sensorsAnalyticsViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory()).get(SensorsAnalyticsViewModel::class.java)
    }

    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    /**
     * Item clicks are dispatched on the numeric itemId; any id not matched below is ignored
     * without a log.
     */
    internal val channelController: HomeController by lazy {
        HomeController("ChannelRecommend")
            .apply {
                // itemId: 0 link, 1 book, 7 banner, 8 tag list, 9 tag
                setOnEpoxyItemClickedListener { itemId, value, sourceLabel, sensorData ->
                    when (itemId) {
                        0 -> {
                            // Logs the link click whether or not the router handled it, and opens
                            // LoginActivity only when openUrlWithSource returns false.
                            if (value is String) {
                                val isJumpToActivity =
                                    DeepLinkRouter().openUrlWithSource(requireContext(), value, "channel")
                                ClickEvents.trackLinkClick(value, "channel")
                                if (!isJumpToActivity) {
                                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                                }
                            }
                        }
                        1 -> {
                            if (value is Pair<*, *>) {
                                // The pair's first value must be a String holding a number, since
                                // it is cast here and passed through toInt before the reader
                                // starts.
                                val bookId = value.first as String
                                val recommendBooks = arrayListOf<Book>()
                                // A StoreRecommend value yields its posId as the id and its books
                                // as top books, so posId 12 gives "12"; a String is used as-is;
                                // anything else gives "0" and an empty top-book list.
                                val recommendId = when (val recommendInfo = value.second) {
                                    is String -> recommendInfo
                                    is StoreRecommend -> {
                                        recommendBooks.addAll(recommendInfo.books)
                                        recommendInfo.posId.toString()
                                    }
                                    else -> "0"
                                }
                                val newBooks = recommendBooks.map {
                                    BookDetailTopBook(
                                        it.cover?.url ?: "",
                                        it.id
                                    )
                                }
                                // The detail info is registered under recommendId before
                                // ReaderActivity starts.
                                PendingReportRegistry.register(recommendId, BookDetailViewPagerInfo(bookId, topBooks = newBooks.toMutableList()))
                                ReaderActivity.start(requireContext(), bookId.toInt(), source = "channel")
                                // Without sensor data, both positions are reported as 0.
                                SensorsAnalytics.trackItemClickDefaults(
                                    sensorData?.indexInGroup ?: 0,
                                    sensorData?.indexInPage ?: 0,
                                    recommendId,
                                    "channel",
                                    bookId
                                )
                            }
                            // The section click is logged whenever a label is present, even when
                            // value is not a Pair.
                            if (sourceLabel != null) {
                                ClickEvents.trackSectionClick(sourceLabel, "channel")
                            }
                        }
                        7 -> {
                            // Banner taps log to three trackers and fall back to LoginActivity
                            // when the banner's appLink is not handled by the router.
                            if (value is StoreRecommendBanner) {
                                val isJumpToActivity =
                                    DeepLinkRouter().openUrlWithSource(
                                        requireContext(),
                                        value.appLink,
                                        "channel"
                                    )
                                AnalyticsTracker.mFbLogger.logEvent("banner_click", bundleOf("position" to "channel"))
                                AnalyticsTracker.mAnalytics.logBannerClick("channel")
                                SensorsAnalytics.trackBannerClick(
                                    value.id,
                                    value.popPosition,
                                    value.eventId,
                                    value.groupId
                                )
                                if (!isJumpToActivity) {
                                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                                }
                            }
                        }
                        8 -> {
                            // The tag-list click is logged for any non-null value, but navigation
                            // needs a Pair whose two values are both Strings.
                            if (value != null) {
                                if (value is Pair<*, *>) {
                                    TagBookListActivity.Navigator.start(
                                        requireContext(),
                                        value.first as String,
                                        value.second as String
                                    )
                                }
                                AnalyticsTracker.mFbLogger.logEvent("channel_list_tag_click")
                                AnalyticsTracker.mAnalytics.logChannelListTagClick()
                            }
                        }
                        9 -> {
                            if (value is String) {
                                DeepLinkRouter().openUrlWithSource(requireContext(), value, "channel")
                            }
                            // These events are logged even when value is not a String and no link
                            // is opened.
                            AnalyticsTracker.mFbLogger.logEvent("tags_click", bundleOf("position" to "channel"))
                            AnalyticsTracker.mAnalytics.logTagsClick("channel")
                        }
                    }
                }
                // The three visibility listeners forward to sensorsAnalyticsViewModel with
                // "channel" as the source, which starts or cancels the matching show timer.
                setOnBookItemVisibleChangeListener { visible, sensorData ->
                    sensorsAnalyticsViewModel.startOrCancelBookShowTimer(visible, "channel", sensorData)
                }
                setOnBookItemFullVisibleChangeListener { recommendId, isFullVisible, pos ->
                    sensorsAnalyticsViewModel.startOrCancelRecommendShowTimer(recommendId, pos, "channel", isFullVisible)
                }
                setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, visible, eventId, groupId ->
                    sensorsAnalyticsViewModel.startOrCancelBannerShowTimer(bannerType, bannerId, bannerPosition, visible, eventId, groupId)
                }
            }
    }

    internal val loadMoreListener: LoadMoreRecyclerViewScrollListener by lazy {
        // First read in onViewCreated after the 12-span grid is set, so it gets that layout
        // manager instead of the fallback.
        object : LoadMoreRecyclerViewScrollListener(
            mBinding.recyclerView.layoutManager ?: GridLayoutManager(requireContext(), 6)
        ) {
            override fun fetchMoreData() {
                loadMoreRecommends()
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerRefreshBinding {
        // Inflating with a null parent means the root's layout attributes are not resolved against
        // container.
        return RecyclerRefreshBinding.bind(inflater.inflate(R.layout.sub_recommend_fragment, null, false))
    }

    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var stateHelper: DefaultStateHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            observeLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // The retry action and pull-to-refresh below both reload from the start through
            // requestRecommends.
            showErrorWithRetry(getString(R.string.something_went_wrong)) {
                viewModel.requestRecommends()
            }
        }
        mBinding.refreshLayout.setOnRefreshListener {
            viewModel.requestRecommends()
        }
        mBinding.toolbar.setNavigationOnClickListener {
            // Navigation finishes the host activity, not only this fragment.
            requireActivity().finish()
        }
        epoxyVisibilityTracker.apply {
            // Partial impression callbacks fire once at least 75 percent of an item is visible.
            partialImpressionThresholdPercentage = 75
            attach(mBinding.recyclerView)
        }
        mBinding.recyclerView.apply {
            // With no animator, controller rebuilds update rows without change animations.
            itemAnimator = null
            // The controller's spanSizeLookup picks how many of the 12 spans each model takes; a
            // model taking 4 spans puts three on a row.
            val mLayoutManager = GridLayoutManager(requireContext(), 12)
            mLayoutManager.spanSizeLookup = channelController.spanSizeLookup
            layoutManager = mLayoutManager
            adapter = channelController.adapter
            addItemDecoration(RecommendItemDecoration())
            addOnScrollListener(loadMoreListener)
        }
        // Both streams are observed on the main thread because their handlers touch the controller
        // and views.
        addDisposables(
            viewModel.stateSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(Consumer(ChannelRecommendSubscribeHandler(this@ChannelRecommendFragment)))
                .subscribe()
        )
        addDisposables(
            viewModel.recommendSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { moreRecommendsConsumer(it) }
                .subscribe()
        )
    }

    /**
     * Marks the listener as loading before the request and shows the load-more footer, using the
     * controller's current more-books size as the request argument.
     */
    fun loadMoreRecommends() {
        getLoadMoreListener().setIsLoadMore(true)
        getController().showLoadMore()
        viewModel.requestMoreRecommends(getController().getMoreBooksSize())
    }

    private fun moreRecommendsConsumer(result: Resource<List<Book>>) {
        // Cleared first for every status, including Loading, so the next scroll can trigger
        // another fetch.
        getLoadMoreListener().setIsLoadMore(false)
        when (result.status) {
            ResourceStatus.Success -> {
                // Success with null data only clears the loading flag and leaves the list as it
                // is.
                result.data?.let {
                    if (getController().hasMoreBooks()) {
                        getController().addMoreBooks(it, "")
                    } else {
                        getController().addMoreBooks(it, "")
                    }
                }
            }
            ResourceStatus.Loading -> {}
            ResourceStatus.Empty -> {
                // Setting hasMoreData false together with the ended footer marks the end of paging
                // for this channel.
                getLoadMoreListener().hasMoreData = false
                getController().showLoadMoreEnded()
            }
            is ResourceStatus.Error -> {
                // Errors change only the footer and leave hasMoreData as it was.
                getController().showLoadMoreFailed()
            }
            else -> {}
        }
    }

    private fun getController(): HomeController = channelController

    private fun getLoadMoreListener(): LoadMoreRecyclerViewScrollListener = loadMoreListener
}
