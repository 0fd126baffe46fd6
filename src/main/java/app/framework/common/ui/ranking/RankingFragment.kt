/*
 * Shows a ranking screen: a tab list of rank types on top and a paged, pull-to-refresh list of
 * ranked books below. onViewCreated builds the epoxy controller, two state helpers, the scroll
 * load-more listener and the tab adapter. It then asks the view model for tabs and subscribes to
 * its tab and book-list subjects on the main thread. requestRankingList picks the rank from
 * mTabIndex, mSelectIndex and mPopLists, and calls the repository with the page stored on the view
 * model. setBookListData renders each emitted resource by status, reading that same page to tell a
 * refresh from a load-more.
 */
package app.framework.common.ui.ranking

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.ClickDispatchListener
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.comment.dialog.CommentDialogClickListener
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.main.MainViewModel
import app.framework.common.ui.ranking.adapter.RankingTabAdapter
import app.framework.common.widgets.DefaultStateHelper
import app.model.RankBook
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.cozyread.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.RankingSelect
import app.ui.dispatch.EventDispatcher
import group.deny.highlight.HighlightHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject
import resource.Resource as ComponentResource
import app.framework.common.ui.ranking.ModelBoundCallback as ModelBuildListener
import app.framework.common.ui.ranking.RankingViewModelRequestRankingListSubscribe1 as RankingViewModelRequestRankingListSubscribeClosure
import app.framework.common.ui.ranking.RankingViewModelRequestRankingListSubscribe3 as RankingViewModelRequestRankingListSubscribeClosure3
import resource.ResourceStatus
import app.ui.binding.RankingFragmentBinding

/**
 * Analytics tracking reports pageTitle both as the screen URL and as the $title property.
 */
class RankingFragment : BaseBindingFragment<RankingFragmentBinding>(), ScreenAutoTracker {
    lateinit var mController: RankingController
    lateinit var mListStateHelper: DefaultStateHelper
    /**
     * Alias of mListStateHelper, the helper bound to the tab area (tabState), not the book list.
     */
    val mStateHelper get() = mListStateHelper
    lateinit var mBookStateHelper: DefaultStateHelper
    lateinit var loadMoreListener: RankingLoadMoreListener
    lateinit var mModelBuildListener: ModelBuildListener
    var mHighlightHelper: HighlightHelper? = null
    lateinit var mPopWindow: HighlightHelper

    var mTabIndex = 0
    /**
     * Has no storage of its own: reads and writes go straight to mTabIndex.
     */
    var mLeftPos: Int
        get() = mTabIndex
        set(value) { mTabIndex = value }
    /**
     * Index into the list mPopLists[mTabIndex]; together with mTabIndex it selects the rankId sent
     * with each request.
     */
    var mSelectIndex = 0

    private val pageTitle: String by lazy {
        // Missing arguments or a false flag both give "main_ranking".
        val mFromMore = arguments?.getBoolean("from_more") ?: false
        if (mFromMore) "ranking" else "main_ranking"
    }

    internal val mSection: String by lazy {
        // Falls back to an empty section when the argument is absent; it is what
        // requestRankingTabList receives.
        arguments?.getString("section") ?: ""
    }

    val mRankId: Int by lazy {
        // Stored as a string argument; a missing or non-numeric value yields -1.
        arguments?.getString("type")?.toIntOrNull() ?: -1
    }

    private val mSource: Int by lazy {
        // Only the value 1 makes the top panel visible in onViewCreated.
        arguments?.getInt("source") ?: 0
    }

    val mViewModel: RankingViewModel by lazy {
        // Scoped to this fragment, while mainViewModel is scoped to the activity and so shared
        // with its other fragments.
        ViewModelProvider(this, RankingViewModel.Factory()).get(RankingViewModel::class.java)
    }

    val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory()).get(MainViewModel::class.java)
    }

    val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory()).get(SensorsAnalyticsViewModel::class.java)
    }

    override fun getScreenUrl(): String {
        return pageTitle
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        val jsonObject = JSONObject()
        // The dollar sign is escaped, so the key is the literal text $title rather than a string
        // template.
        jsonObject.put("\$title", pageTitle)
        return jsonObject
    }

    val mRankingTabAdapter: RankingTabAdapter by lazy(RankingFragmentMRankingTabAdapterClosure2)

    val mPopLists: SparseArray<List<RankingSelect>> by lazy(RankingFragmentMPopListsClosure2)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): RankingFragmentBinding {
        return RankingFragmentBinding.bind(
            inflater.inflate(R.layout.ranking_new_frag, container, false)
        )
    }

    val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy(RankingFragmentEpoxyVisibilityTrackerClosure2)

    override fun onPause() {
        super.onPause()
        // Detached while paused and reattached in onResume, so impressions are tracked only while
        // the screen is in front.
        epoxyVisibilityTracker.detach(mBinding.list)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(mBinding.list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.topPanel.visibility = if (mSource == 1) View.VISIBLE else View.GONE
        mBinding.toolbar.title = getString(R.string.ranking_title)

        // The controller must exist before the model build listener is registered and before its
        // adapter is set on the list.
        mController = RankingController().apply {
            epoxyOnItemClickListener = RankingFragmentEnsureViewInitClosure1x1(this@RankingFragment)
            bookItemVisibleChangeListener = RankingFragmentEnsureViewInitClosure1x2(this@RankingFragment)
        }
        mModelBuildListener = ModelBuildListener(this@RankingFragment)
        mController.addModelBuildListener(mModelBuildListener)

        // The two helpers cover separate views: tabState for the tabs and state for the books,
        // each with its own retry dispatcher.
        mListStateHelper = DefaultStateHelper(mBinding.tabState).apply {
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetry(getString(R.string.something_went_wrong), ClickDispatcher(this@RankingFragment, 16))
            observeLifecycle(viewLifecycleOwner)
        }

        mBookStateHelper = DefaultStateHelper(mBinding.state).apply {
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetry(getString(R.string.something_went_wrong), ClickDispatchListener(this@RankingFragment, 15))
            observeLifecycle(viewLifecycleOwner)
        }

        mBinding.tabList.adapter = mRankingTabAdapter

        // A book counts as partially seen once 75% of its view is visible.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75

        mBinding.list.apply {
            itemAnimator = null
            setAdapter(mController.adapter)
            layoutManager = LinearLayoutManager(requireContext())
            // The layout manager was assigned just above, so the listener receives that
            // LinearLayoutManager.
            val manager = layoutManager ?: GridLayoutManager(requireContext(), 6)
            // loadMoreListener is lateinit and is created only here, so requestRankingList and
            // setBookListData must not run before this point.
            loadMoreListener = RankingLoadMoreListener(this@RankingFragment, manager)
            addOnScrollListener(loadMoreListener)
        }

        mRankingTabAdapter.setOnItemClickListener(EventDispatcher(this@RankingFragment, 6))

        mBinding.toolbar.setNavigationOnClickListener(CommentDialogClickListener(this@RankingFragment, 16))
        mBinding.refresh.setOnRefreshListener {
            // Pull-to-refresh always reloads from page 1.
            requestRankingList(1)
        }

        mViewModel.requestRankingTabList(mSection)

        val subscribe = mViewModel.tabSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RankingFragmentEnsureSubscribeSubscribeClosure(this))
        mDisposables.add(subscribe)

        val bookListSubscribe = mViewModel.listSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setBookListData)
        mDisposables.add(bookListSubscribe)

        // The throttle window is 1000 microseconds, that is one millisecond.
        mDisposables.add(
            mainViewModel.scrollToTopEvent()
                .throttleFirst(1000L, TimeUnit.MICROSECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Only the event value 1 scrolls the book list back to the top.
                    if (it == 1) {
                        mBinding.list.scrollToPosition(0)
                    }
                }
                .subscribe()
        )
    }

    val runnable: RefreshRunnable by lazy {
        RefreshRunnable(this)
    }

    /**
     * Page 1 restores hasMoreData, clears the view model's list and emits Loading2, so the book
     * area shows its loading state; any later page shows the controller's load-more footer
     * instead.
     */
    fun requestRankingList(page: Int) {
        // Marks a request as in flight; setBookListData clears this flag on every emission,
        // whatever its status.
        loadMoreListener.setIsLoadMore(true)
        if (page == 1) {
            loadMoreListener.hasMoreData = true
        } else {
            mController.showLoadMore()
        }
        // Before any tabs have loaded there is no rank to ask for, so the call only updates the
        // load-more state.
        if (mRankingTabAdapter.data.isNotEmpty()) {
            val model = mViewModel
            // With mTabIndex 2 and mSelectIndex 0, the tab id comes from tab 2, falling back to 1,
            // and rankId comes from mPopLists[2][0], falling back to 0.
            val tabTagId = mRankingTabAdapter.data[mTabIndex]?.rankTypeId ?: 1
            val rankId = mPopLists[mTabIndex]?.get(mSelectIndex)?.rankId ?: 0
            // The page is stored before the call, so setBookListData can tell a first page from a
            // later one.
            model.page = page
            if (page == 1) {
                model.rankingList.clear()
                model.listSubject.onNext(ComponentResource(ResourceStatus.Loading2, null))
            }
            // 15 books are requested per page
            val subscribe = model.repository.listRankingBook(rankId.toString(), 15, page, tabTagId, model.sectionId)
                .map(RankingViewModelRequestRankingListSubscribeClosure(model))
                .onErrorReturn { ComponentResource(ResourceStatus.Error(it), null) }
                .doOnSuccess(RankingViewModelRequestRankingListSubscribeClosure3(model, 15))
                .subscribe()
            // The subscription is tied to the view model's disposables rather than the fragment's
            // mDisposables.
            model.disposables.add(subscribe)
        }
    }

    private fun setBookListData(it: ComponentResource<List<RankBook>>) {
        // Clearing the in-flight flag first lets the scroll listener request again after any
        // result.
        loadMoreListener.setIsLoadMore(false)
        when (val status = it.status) {
            ResourceStatus.Loading2 -> {
                mBookStateHelper.showLoading()
            }
            ResourceStatus.Empty -> {
                mBinding.refresh.isRefreshing = false
                mController.resetLoadMoreState()
                mController.showEmpty = true
                // An empty result still calls setData, with no books and showEmpty set, so the
                // controller draws its empty view.
                mController.setData(mPopLists[mTabIndex]?.get(mSelectIndex)?.rankId ?: 0, emptyList())
                mBookStateHelper.showContent()
            }
            ResourceStatus.Success -> {
                mBinding.refresh.isRefreshing = false
                // On page 1 the list is replaced and scrolled to the top; a null data leaves the
                // screen unchanged.
                if (mViewModel.page == 1) {
                    it.data?.apply {
                        mController.resetLoadMoreState()
                        mController.showEmpty = false
                        mController.setData(mPopLists[mTabIndex]?.get(mSelectIndex)?.rankId ?: 0, this)
                        mBinding.list.scrollToPosition(0)
                        mBookStateHelper.showContent()
                    }
                } else {
                    it.data?.apply {
                        mController.resetLoadMoreState()
                        // A later page passes that page's data; null data instead stops further
                        // load-more.
                        mController.setData(mPopLists[mTabIndex]?.get(mSelectIndex)?.rankId ?: 0, this)
                    } ?: run {
                        loadMoreListener.hasMoreData = false
                    }
                }
            }
            // Loading or Complete (the view model's page shorter than the limit, or past the last)
            // is the end-of-list signal: the footer shows "ended" and no more pages are requested.
            ResourceStatus.Loading, ResourceStatus.Complete -> {
                mController.showLoadMoreEnded()
                loadMoreListener.hasMoreData = false
            }
            is ResourceStatus.Error -> {
                mBinding.refresh.isRefreshing = false
                if (mViewModel.page == 1) {
                    // A failed first page shows a toast built from the status code and message,
                    // plus the error state with retry.
                    val errorMessage = StatusCodeConverter.getErrorMessage(requireContext(), status.message, status.code)
                    ToastUtil.show(requireContext(), errorMessage)
                    mBookStateHelper.showError()
                } else {
                    mController.showLoadMoreFailed()
                    // A failed later page keeps the shown books and rolls the page counter back to
                    // the last page that loaded.
                    mViewModel.page--
                }
                // Any error stops automatic load-more until a page-1 request sets hasMoreData
                // again.
                loadMoreListener.hasMoreData = false
            }
            else -> {
            }
        }
    }
}
