/*
 * Shows search results for one keyword and turns view model streams into list, filter and
 * empty-state screens. The keyword comes from the fragment arguments and later from
 * SearchActivity.SearchEvent posts, and each one starts resultViewModel.search. onViewCreated
 * builds the Epoxy controller, the load-more scroll listener and the state helper, then subscribes
 * to five Rx streams on the main thread and keeps every subscription in mDisposables. Filter
 * choices live on the view model as three nullable fields, and updateFilterState mirrors them in
 * the filter button and divider. Recommended books and hot words from the activity-scoped hint
 * view model fill the empty state.
 */
package app.framework.common.ui.search.result

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import org.greenrobot.eventbus.Subscribe

import app.framework.common.BaseBindingFragment
import group.deny.app.analytics.SensorsAnalytics
import app.framework.common.ui.bookdetail.DispatchingClickListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.framework.common.ui.comment.dialog.CommentDialogClickListener
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.payment.ScreenConsumer
import app.framework.common.ui.reader.ReaderEventConsumer
import app.framework.common.ui.reader.ReaderRxAdapter
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.hint.SearchHintViewModel
import app.framework.common.ui.search.hint.SearchRecommendAdapter
import app.framework.common.widgets.DefaultStateHelper

import app.ui.binding.HotWordItemBinding
import app.ui.binding.SearchResultBinding

import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker

import org.greenrobot.eventbus.EventBus

import io.reactivex.android.schedulers.AndroidSchedulers

import errors.StatusCodeConverter

import app.search.entity.SearchBook as BookItem
import app.search.entity.SearchHotBook
import app.search.entity.SearchFilter
import app.model.Pagination as CommentPage
import resource.Resource

import org.json.JSONObject

import resource.ResourceStatus

import elritix.io.component.widget.FlowLayout
import app.framework.common.ui.search.result.SearchResultFragmentMFilterLayoutClosure2x1x1 as SearchFilterSubmitListener
import app.framework.common.ui.search.result.SearchResultFragmentEnsureSubscribeSubscribeClosure as SearchResultsSubscriber

/**
 * Reports itself to auto-tracking as screen "search" through the two ScreenAutoTracker overrides
 * below.
 */
class SearchResultFragment : BaseBindingFragment<SearchResultBinding>(), ScreenAutoTracker {
    lateinit var controller: SearchResultController

    lateinit var loadMoreListener: SearchResultLoadMoreListener

    /**
     * Holds posId of the latest recommend result, overwritten on each emission.
     */
    var totalCount = 0
    lateinit var mStateHelper: DefaultStateHelper

    /**
     * Backs the hot-word chips; a chip click reads its word from here by position, so this list
     * and the chips must stay in the same order.
     */
    private val hotSearchWords = arrayListOf<String>()
    val recommendBooks by lazy { arrayListOf<BookItem>() }

    var keyword = ""

    /**
     * Lazy because requireContext() only works once the fragment is attached; it is first built
     * when the filter stream succeeds.
     */
    private val mFilterLayout by lazy {
        SearchFilterLayout(requireContext()).apply {
            setOnSubmitListener(SearchFilterSubmitListener(this@SearchResultFragment, this))
        }
    }

    val filterLayout get() = mFilterLayout

    val mEmptyAdapter by lazy { SearchRecommendAdapter() }

    /**
     * Scoped to this fragment, so each new fragment instance gets a fresh result view model.
     */
    private val mViewModel by lazy {
        val factory = SearchResultViewModel.SearchViewModelFactory()
        ViewModelProvider(this, factory).get(SearchResultViewModel::class.java)
    }

    /**
     * Scoped to the activity, so this fragment gets the same instance as any other part of the
     * activity that asks for SearchHintViewModel.
     */
    private val searchHintViewModel by lazy {
        val factory = SearchHintViewModel.SearchHintViewModelFactory()
        ViewModelProvider(requireActivity(), factory).get(SearchHintViewModel::class.java)
    }

    val saViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory()).get(
            SensorsAnalyticsViewModel::class.java
        )
    }

    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    /**
     * The filter button reads as selected and the divider shows when at least one of tag, status
     * or length filter is set; only all three null clears both.
     */
    fun updateFilterState() {

        if (resultViewModel.tagFilter == null && resultViewModel.statusFilter == null && resultViewModel.lengthFilter == null) {
            mBinding.searchFilter.isSelected = false

            mBinding.filterLine.visibility = View.GONE
        } else {
            mBinding.searchFilter.isSelected = true
            mBinding.filterLine.visibility = View.VISIBLE
        }
    }

    val resultViewModel get() = mViewModel

    fun filterModel() = resultViewModel

    val viewModel get() = resultViewModel

    val mHotKeywords get() = hotSearchWords

    /** The next page starts again from the first. */
    fun resetPaging() {
        // Only reopens load-more on the listener; no request is sent here.
        loadMoreListener.hasMoreData = true
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0

        fun getInstance(keyword: String) = SearchResultFragment().apply {
            // The "args_keyword" key must match the one read back in onCreate.
            arguments = Bundle().apply { putString("args_keyword", keyword) }
        }
    }

    override fun getScreenUrl(): String = "search"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "search")
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): SearchResultBinding =
        SearchResultBinding.bind(
            inflater.inflate(
                R.layout.search_result_frag,
                container,
                false
            )
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or missing key both give an empty keyword.
        keyword =
            arguments?.getString("args_keyword", "") ?: ""
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the register in onResume, so keyword events reach this fragment only while it
        // is resumed.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onReceiveKeyword(event: SearchActivity.SearchEvent) {
        // Empty keywords are ignored, leaving the current results untouched.
        if (event.keyword.isEmpty()) return
        // Filters are dropped only for a new keyword; searching the same keyword again keeps the
        // chosen filters.
        if (keyword != event.keyword) {
            mBinding.filterGroup.removeAllViews()
            resultViewModel.tagFilter = null
            resultViewModel.statusFilter = null
            resultViewModel.lengthFilter = null
            updateFilterState()
        }
        keyword = event.keyword
        resultViewModel.search(event.keyword)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The controller must exist before the list below takes controller.adapter.
        controller = SearchResultController().apply {
            bookItemClickedListener = SearchResultFragmentEnsureViewClosure1x1(this@SearchResultFragment)
            mFlItemClick = SearchResultFragmentEnsureViewClosure1x2(this@SearchResultFragment)
        }

        epoxyVisibilityTracker.also {
            // An item counts as partly seen once 75 percent of it is on screen.
            it.partialImpressionThresholdPercentage = 75
            it.attach(mBinding.searchResultList)
        }

        mBinding.searchResultList.apply {
            // A null item animator turns off change animations as pages are appended.
            this.itemAnimator = null

            this.layoutManager = LinearLayoutManager(requireContext())

            this.adapter = controller.adapter
            this.addItemDecoration(SearchResultSpacingDecoration())

            // Built here so it exists before the moreResults subscriber below calls it; the
            // fallback manager covers a null layoutManager.
            loadMoreListener = SearchResultLoadMoreListener(
                this@SearchResultFragment, this.layoutManager ?: LinearLayoutManager(
                    requireContext()
                )
            )
            this.addOnScrollListener(loadMoreListener)
        }

        mStateHelper = DefaultStateHelper(mBinding.searchResultStatus).apply {
            this.observeLifecycle(viewLifecycleOwner)
            this.setEmptyContent(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            // Retry searches again with whatever keyword is current at click time.
            this.showErrorWithRetry(
                getString(R.string.something_went_wrong),
                View.OnClickListener { viewModel.search(keyword); SensorsDataAutoTrackHelper.trackViewOnClick(it) }
            )
        }
        mBinding.searchFilter.setOnClickListener(CommentDialogClickListener(this, 22))
        mBinding.searchResultStatus.emptyRecommendView?.setOnClickListener { (requireActivity() as? SearchActivity)?.backToSearch(); SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        mBinding.searchResultStatus.setOnClickListener(DispatchingClickListener(this, 16))
        // Starts the first search for the argument keyword as soon as the view exists.
        resultViewModel.search(keyword)

        // Results arrive on the main thread and go to the subscriber closure; the disposable is
        // kept in mDisposables.
        resultViewModel.searchResults
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(SearchResultsSubscriber(this@SearchResultFragment))
            .subscribe()
            .also { mDisposables.add(it) }


        resultViewModel.keywordSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(
                { it: Resource<SearchFilter> ->
                    if (it.status == ResourceStatus.Success) {
                        // A fresh filter set makes old chips and choices meaningless, so all of
                        // them are cleared before the new data is loaded into the layout.
                        mBinding.filterGroup.removeAllViews()
                        resultViewModel.tagFilter = null
                        resultViewModel.statusFilter = null
                        resultViewModel.lengthFilter = null
                        updateFilterState()
                        it.data?.let { keywords ->
                            mFilterLayout.setData(keywords)
                        }
                    } else if (it.status is ResourceStatus.Error) {
                    }
                }
            ).subscribe().also {
                mDisposables.add(it)
            }

        resultViewModel.moreResults
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext({ it: Resource<CommentPage<BookItem>> ->
                loadMoreListener.setIsLoadMore(false)
                // Every emission first ends the listener's loading flag, so another page can be
                // asked for whatever the outcome.
                when (val status = it.status) {
                    ResourceStatus.Success -> {
                        val data = it.data?.data
                        if (data != null) {
                            // An empty page ends paging: hasMoreData goes false and the list shows
                            // its end footer.
                            if (data.isEmpty()) {
                                mStateHelper.showContent()
                                loadMoreListener.hasMoreData = false
                                controller.showLoadMoreEnded()
                            } else {
                                controller.addBooks(data)
                            }
                        }
                    }
                    is ResourceStatus.Loading -> {
                        mStateHelper.showContent()
                        loadMoreListener.hasMoreData = false
                        controller.showLoadMoreEnded()
                    }
                    is ResourceStatus.Error -> {
                        // Errors show a toast with the converted message and leave a failed footer
                        // on the list.
                        ToastUtil.show(
                            requireContext(),
                            StatusCodeConverter.getErrorMessage(requireContext(), status.message, status.code)
                        )
                        controller.showLoadMoreFailed()
                    }
                    ResourceStatus.Empty -> controller.showLoadMoreEnded()
                    else -> {}
                }
            }).subscribe().also { mDisposables.add(it) }

        searchHintViewModel.recommendSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())

            .subscribe(
                { result: SearchHotBook ->
                    recommendBooks.clear()
                    // The list is cleared first so repeated emissions replace the books rather
                    // than add to them.
                    recommendBooks.addAll(result.books)
                    totalCount = result.posId

                    val emptyMessage = getString(R.string.search_result_empty)
                    val recommendMessage = result.title
                    // The empty state shows the recommendations in a 4-column grid under the empty
                    // message and the result title.
                    mStateHelper.showEmptyRecommendList(
                        emptyMessage, recommendMessage,
                        GridLayoutManager(requireContext(), 4),
                        mEmptyAdapter, SearchResultItemClickListener(this), SearchResultItemDecoration()
                    )

                    val positionBooks = result.books

                    // The adapter gets the same books that were just copied into recommendBooks.
                    mEmptyAdapter.setNewData(positionBooks)

                }
            ).also {
                mDisposables.add(it)
            }

        searchHintViewModel.hotSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it: List<String> ->
                hotSearchWords.clear()
                hotSearchWords.addAll(it)
                // When the status view has no emptyRecommendView, the words are kept in
                // hotSearchWords but nothing is drawn.
                mBinding.searchResultStatus.emptyRecommendView?.apply {
                    val searchHotContainer = this.findViewById<FlowLayout>(R.id.search_hot_container)!!
                    val searchHotTitle = this.findViewById<TextView>(R.id.search_hot_title)!!
                    // Chips from the previous emission are removed before rebuilding, so words
                    // never pile up.
                    searchHotContainer.removeAllViews()
                    // An empty list hides both the title and the container instead of leaving an
                    // empty header.
                    if (it.isEmpty()) {
                        searchHotContainer.visibility = View.GONE
                        searchHotTitle.visibility = View.GONE
                    } else {
                        searchHotTitle.visibility = View.VISIBLE
                        searchHotContainer.visibility = View.VISIBLE
                        it.forEachIndexed { index, s ->
                            val entity = HotWordItemBinding.inflate(layoutInflater)
                            // Only the first two words get the hot icon; with five words, indexes
                            // 0 and 1 show it and 2 to 4 hide it.
                            entity.itemHotImg.visibility = if (index < 2) View.VISIBLE else View.GONE
                            entity.itemHotWord.text = s
                            searchHotContainer.addView(entity.root)
                        }
                    }

                    // A chip click posts the chosen word as the keyword on EventBus and tracks the
                    // word with its index; position 3 sends hotSearchWords[3].
                    searchHotContainer.setItemClickListener { _, _, position ->
                        EventBus.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword(hotSearchWords[position]))
                        SensorsAnalytics.sensorsApi?.track("trending_keyword_click", JSONObject().put("keyword", hotSearchWords[position]).put("index", position))
                    }
                }
            }).also { mDisposables.add(it) }


    }
}
