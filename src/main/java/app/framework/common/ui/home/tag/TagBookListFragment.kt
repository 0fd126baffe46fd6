/*
 * Shows the books of one tag, optionally within a section, as a paged list with status and sort
 * filters. The view model is keyed by the keyword and section id. A filter submit and
 * pull-to-refresh both reset the page to 0 and request again. Results come back on three streams,
 * read on the main thread: the first page, further pages and the filter options. The first-page
 * and further-page streams switch the scroll listener's hasMoreData on or off and update the state
 * layout. Subscriptions are made only after loadMoreListener is assigned, because their handlers
 * use it.
 */
package app.framework.common.ui.home.tag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.TagListBinding
import com.cozyread.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceStatus

/**
 * The books of one tag (argument "keyword"), within a section when "section_id" is given: a paged
 * list with the status and sort filters. Opened by TagBookListActivity. Written from its callers:
 * the activity, TagSearchViewModel, TagListController, FilterLayout, TagLoadMoreScrollListener,
 * TagBookItemDecoration and the state helper closure.
 */
class TagBookListFragment : BaseBindingFragment<TagListBinding>() {

    /**
     * Read once, from the fragment arguments, on first use; it names the view model's search and
     * the toolbar title.
     */
    private val keyword by lazy { arguments?.getString("keyword").orEmpty() }
    /**
     * Stays null when no section was passed, and goes to the view model factory as is.
     */
    private val sectionId by lazy { arguments?.getString("section_id") }

    /**
     * Scoped to this fragment, so the factory runs only on first creation and the keyword and
     * section are fixed from then on.
     */
    val viewModel: TagSearchViewModel by lazy {
        ViewModelProvider(this, TagSearchViewModel.Factory(keyword, sectionId)).get(TagSearchViewModel::class.java)
    }

    fun viewModel() = viewModel

    val controller = TagListController()

    /**
     * Assigned in onViewCreated before any stream is subscribed; the stream handlers read and
     * write its hasMoreData.
     */
    lateinit var loadMoreListener: TagLoadMoreScrollListener

    /**
     * Built on first use, which is the first status that reaches a stream handler.
     */
    private val mStateHelper: DefaultStateHelper by lazy(TagBookListFragmentMStateHelperClosure2(this))

    /** A submitted choice sets both filters and reloads the first page. */
    val filterLayoutLazy = lazy {
        // Built on the first tap on the filter button or when filter data first arrives, whichever
        // comes first; requireContext needs the fragment to be attached.
        FilterLayout(requireContext()).apply {
            setOnSubmitListener { _, _, status, sort ->
                viewModel.categoryFilter = status
                viewModel.sortFilter = sort
                // The page goes back to 0 before the request, so the new filters start from the
                // first page rather than continuing the old paging.
                viewModel.currentPage = 0
                viewModel.requestSearchResult()
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): TagListBinding =
        TagListBinding.bind(inflater.inflate(R.layout.tag_list, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.title = keyword
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        // The book id arrives as a nullable string; only numeric ids open the reader, for example
        // "123" opens book 123, while null or "abc" does nothing.
        controller.setOnBookItemClickedListener { bookId, _, _, _ ->
            bookId?.toIntOrNull()?.let { ReaderActivity.Navigator.start(requireContext(), it, source = "tag") }
        }
        // A tag tapped inside a row opens another instance of this screen for that tag and
        // section.
        controller.mFlItemClick = { tag, section -> TagBookListActivity.Navigator.start(requireContext(), tag, section) }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = controller.adapter
        mBinding.recyclerView.addItemDecoration(TagBookItemDecoration(this))
        // The layout manager was set just above, so the non-null assertion holds.
        loadMoreListener = TagLoadMoreScrollListener(this, mBinding.recyclerView.layoutManager!!)
        mBinding.recyclerView.addOnScrollListener(loadMoreListener)
        mBinding.searchFilter.setOnClickListener { filterLayoutLazy.value.show() }
        // Pull-to-refresh restarts from page 0, as a filter submit does.
        mBinding.tagListRefresh.setOnRefreshListener {
            viewModel.currentPage = 0
            viewModel.requestSearchResult()
        }

        // hide() exposes the subject only as an observable, and observeOn moves view updates to
        // the main thread.
        mDisposables.add(
            viewModel.searchResultSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                // The spinner stops on every status, Loading included.
                mBinding.tagListRefresh.isRefreshing = false
                when (it.status) {
                    ResourceStatus.Loading -> mStateHelper.showLoading()
                    ResourceStatus.Success -> {
                        controller.setBooks(it.data?.data.orEmpty())
                        // A fresh first page re-enables loading more, undoing an earlier Complete.
                        loadMoreListener.hasMoreData = true
                        mStateHelper.showContent()
                    }
                    ResourceStatus.Empty -> mStateHelper.showEmpty()
                    // Complete keeps the content but stops further page requests and shows the
                    // ended footer.
                    ResourceStatus.Complete -> {
                        mStateHelper.showContent()
                        loadMoreListener.hasMoreData = false
                        controller.showLoadMoreEnded()
                    }
                    is ResourceStatus.Error -> mStateHelper.showError()
                    else -> {}
                }
            }
        )
        mDisposables.add(
            viewModel.searchMoreSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Cleared on every emission, error included, so a later scroll may request again.
                loadMoreListener.setIsLoadMore(false)
                when (it.status) {
                    ResourceStatus.Success -> controller.addBooks(it.data?.data.orEmpty())
                    ResourceStatus.Complete -> {
                        loadMoreListener.hasMoreData = false
                        controller.showLoadMoreEnded()
                    }
                    is ResourceStatus.Error -> controller.showLoadMoreFailed()
                    else -> {}
                }
            }
        )
        mDisposables.add(
            viewModel.filterSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Only a successful result with data fills the filter layout; other statuses leave
                // it unchanged.
                if (it.status == ResourceStatus.Success) it.data?.let { filter -> filterLayoutLazy.value.setData(filter) }
            }
        )
    }
}
