/*
 * Shows a paged list of books for one genre group, with pull-to-refresh, load-more paging and a
 * filter panel. onAttach reads the title and group id from the arguments, and this must happen
 * before the view model is first touched, because its factory reads the id. onViewCreated connects
 * the list to the controller's adapter and a scroll listener, then subscribes on the main thread
 * to three view model streams: the first page, the further pages and the filter data. Each
 * subscription goes into mDisposables. A book click opens the reader and logs analytics, and a tag
 * click opens the tag book list.
 */
package app.framework.common.ui.genre.more

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.ui.home.tag.FilterLayout
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import com.cozyread.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import group.deny.app.analytics.AnalyticsTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import resource.ResourceStatus
import app.ui.binding.GenreListBinding

class GenreMoreFragment : BaseBindingFragment<GenreListBinding>(), ScreenAutoTracker {

    /**
     * Set in onAttach from the "genre_name" argument and read in onViewCreated, so the fragment
     * needs an arguments bundle before its view is created.
     */
    lateinit var mTitle: String

    lateinit var _groupId: String

    val viewModel get() = mViewModel

    /**
     * Created lazily, so the factory captures whatever _groupId holds on first access; that access
     * must come after onAttach has set it.
     */
    internal val mViewModel by lazy {
        ViewModelProvider(this, GenreMoreViewModel.GenreMoreViewModelFactory(_groupId))
            .get<GenreMoreViewModel>(GenreMoreViewModel::class.java)
    }

    val controller by lazy {
        GenreMoreController().apply {
            // Opens the reader with entry point "genres", then logs the same click to two
            // analytics trackers.
            setOnBookItemClickedListener { bookId, _, _, _ ->
                ReaderActivity.start(
                    requireContext(),
                    bookId = bookId.toInt(),
                    entryPoint = "genres",
                )

                AnalyticsTracker.mFbLogger.logEvent("genres_book_click")
                AnalyticsTracker.mAnalytics.logGenresBookClick()
            }

            // Passes the clicked tag and its section straight to the tag book list screen.
            mFlItemClick = { tag, section ->
                TagBookListActivity.Navigator.start(requireContext(), tag, section)
            }
        }
    }

    private val saViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory())
            .get<SensorsAnalyticsViewModel>(SensorsAnalyticsViewModel::class.java)
    }

    /**
     * Assigned in onViewCreated before any subscription is made, so the stream handlers below can
     * rely on it.
     */
    lateinit var mStateHelper: DefaultStateHelper

    /**
     * The layout manager is captured on first access, which happens when the listener is added in
     * onViewCreated, after the LinearLayoutManager has been set. That is why the fallback instance
     * is not normally used.
     */
    val loadMoreListener: LoadMoreRecyclerViewScrollListener by lazy {
        object :
            LoadMoreRecyclerViewScrollListener(
                mBinding.genreListList.layoutManager ?: LinearLayoutManager(requireContext()),
            ) {
            override fun fetchMoreData() {
                // Marks a load as in progress so scrolling does not request again. The
                // more-results stream clears the flag on its next emission.
                setIsLoadMore(true)

                controller.showLoadMore()
                mViewModel.requestMoreResult()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.apply {
            // A missing key gives an empty string, and an empty title leaves the toolbar title as
            // it was.
            mTitle = getString("genre_name", "")
            _groupId = getString("genre_id", "")
        }
    }

    /**
     * The container is not used; the layout is inflated without a parent and then bound.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = GenreListBinding.bind(inflater.inflate(R.layout.genre_list_frag, null, false))

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        if (mTitle.isNotEmpty()) {
            mBinding.toolbar.title = mTitle
        }

        mBinding.genreListList.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            addItemDecoration(GenreItemDecoration(this@GenreMoreFragment))
            addOnScrollListener(loadMoreListener)
        }

        // Bound to the view lifecycle, not the fragment's. Retry on the error view reloads the
        // first page, the same as pull-to-refresh.
        val genreListStatusHelper = DefaultStateHelper(mBinding.genreListState)
        genreListStatusHelper.observeLifecycle(viewLifecycleOwner)
        genreListStatusHelper.apply {
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetry(getString(R.string.something_went_wrong)) {
                mViewModel.requestGenreList()
            }
        }
        mStateHelper = genreListStatusHelper

        // Reloads from the first page; the spinner stops on the next first-page emission of any
        // status.
        mBinding.genreListRefresh.setOnRefreshListener {
            mViewModel.requestGenreList()
        }

        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        mBinding.searchFilter.setOnClickListener {
            mFilterLayout.show()
        }

        // The first-page stream replaces the whole list. An Error shows a toast if books are
        // already displayed, so the content stays; otherwise it shows the error view with the
        // converted message.
        val genreListSubject = mViewModel.genreListSubject
        val list = genreListSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mBinding.genreListRefresh.isRefreshing = false
                when (val status = it.status) {
                    ResourceStatus.Empty -> {
                        mStateHelper.showEmpty()
                    }

                    ResourceStatus.Success -> {
                        // A Success with null data leaves this handler without changing the list,
                        // the load-more state or the state view.
                        val books = it.data?.data ?: return@doOnNext
                        // Clearing the footer state and setting hasMoreData back to true lets
                        // paging restart after an earlier end or failure.
                        controller.resetLoadMoreState()
                        controller.setBooks(books)
                        loadMoreListener.hasMoreData = true
                        mBinding.genreListList.scrollToPosition(0)
                        mStateHelper.showContent()
                    }
                    ResourceStatus.Loading2 -> {
                        mStateHelper.showLoading()
                    }

                    is ResourceStatus.Error ->
                        StatusCodeConverter.getErrorMessage(requireContext(), status.message, status.code).apply {
                            if (controller.hasBooks()) {
                                ToastUtil.show(requireContext(), this)
                            } else {
                                mStateHelper.setErrorDesc(this)
                                mStateHelper.showError()
                            }
                        }

                    else -> {}
                }
            }
            .subscribe()
        mDisposables.add(list)

        // Further pages are appended. Every emission clears the in-progress flag first, so one
        // more load can be triggered whatever the status.
        val moreResultSubject = mViewModel.moreResultSubject
        val moreList = moreResultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                loadMoreListener.setIsLoadMore(false)
                when (val status = it.status) {
                    ResourceStatus.Success -> {
                        val books = it.data?.data ?: return@doOnNext
                        controller.addBooks(books)
                    }

                    // On this stream Loading or Complete (the view model's page past the last)
                    // marks the end of the data: further load-more calls stop and the footer shows
                    // the ended state.
                    ResourceStatus.Loading, ResourceStatus.Complete -> {
                        mStateHelper.showContent()
                        loadMoreListener.hasMoreData = false
                        controller.showLoadMoreEnded()
                    }

                    is ResourceStatus.Error -> {
                        // A refresh spinner still showing is stopped too. The footer changes to
                        // its failed state instead of the ended state, so hasMoreData stays true.
                        mBinding.genreListRefresh.isRefreshing = false
                        StatusCodeConverter.getErrorMessage(requireContext(), status.message, status.code).apply {
                            ToastUtil.show(requireContext(), this)
                        }
                        controller.showLoadMoreFailed()
                    }

                    else -> {}
                }
            }
            .subscribe()
        mDisposables.add(moreList)

        // On Success, the shown filter chips and both stored selections are cleared before the new
        // data reaches the panel, so old choices cannot carry over to the new filter set. Errors
        // are ignored.
        val filterSubject = mViewModel.filterSubject
        val filter = filterSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (it.status) {
                    ResourceStatus.Success -> {
                        mBinding.filterGroup.removeAllViews()
                        mViewModel.selectedFirstFilter = null
                        mViewModel.selectedSecondFilter = null
                        it.data?.apply {
                            mFilterLayout.setData(this)
                        }
                    }

                    is ResourceStatus.Error -> {}
                    else -> {}
                }
            }
            .subscribe()
        mDisposables.add(filter)
    }

    private val mFilterLayout: FilterLayout by lazy {
        // Built on first show or on the first filter data. The submit listener gets both the
        // fragment and this panel.
        FilterLayout(requireContext()).apply {
            submitListener = GenreMoreFragmentMFilterLayoutClosure2x1x1(this@GenreMoreFragment, this)
        }
    }
    /** The filter panel as the shared click listener (kind 6) reads it. */
    internal val filterLayout: Lazy<FilterLayout> get() = lazyOf(mFilterLayout)

    /**
     * Screen name used by the auto-tracking interface.
     */
    override fun getScreenUrl() = "genre_books"

    /**
     * Sends the genre group id as the extra user-type argument.
     */
    override fun getExtraUserTypeArg1() = _groupId

    override fun getTrackProperties(): JSONObject {
        // The dollar sign is escaped so the key is the literal "$title" and not a string template.
        return JSONObject().put("\$title", "genre_books")
    }

    companion object
}
