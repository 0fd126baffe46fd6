/*
 * Shows a BaseQuickAdapter list fed by ChapterSubscribeViewModel's subject, which the view model
 * fills from page 0 as soon as it is created. Each Success either replaces the rows, when a
 * pull-to-refresh is running, or appends them, then updates the load-more footer and the empty or
 * content state. An Error becomes a footer failure or a full-screen error. Loading states are
 * ignored.
 */
package app.framework.common.ui.subscribe.chaptersub

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.FragmentEventRouter
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogActivity
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.SubscribeRecordBinding
import com.cozyread.app.R
import errors.StatusCodeConverter
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceStatus
import widget.SpaceItemDecoration
import group.deny.goodbook.common.config.DimenUtils as DensityUtils

/**
 * The unlock records of one book: pull-to-refresh, paging by the rows shown (FragmentEventRouter),
 * retry (ClickDispatcher kind 22); a batch row opens the chapters that batch unlocked.
 */
class ChapterSubscribeFragment : BaseBindingFragment<SubscribeRecordBinding>() {
    /**
     * Missing arguments give book 0.
     */
    private val bookId by lazy { arguments?.getInt("book_id") ?: 0 }
    /**
     * A Lazy object rather than a delegate, so callers read it through value; the first read
     * creates the view model and its first request.
     */
    val viewModel = lazy {
        ViewModelProvider(this, ChapterSubscribeViewModel.Factory(bookId)).get(ChapterSubscribeViewModel::class.java)
    }
    val mAdapter = ChapterSubscribeAdapter()
    internal lateinit var mStateHelper: DefaultStateHelper

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): SubscribeRecordBinding =
        SubscribeRecordBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.title = getString(R.string.my_unlocked_title)
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        mBinding.recordListView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recordListView.addItemDecoration(SpaceItemDecoration(DensityUtils.dpToPx(8f).toInt(), DensityUtils.dpToPx(16f).toInt()))
        mBinding.recordRefresh.setScollUpChild(mBinding.recordListView)
        mStateHelper = DefaultStateHelper(mBinding.subPageState).apply {
            observeLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetry(getString(R.string.something_went_wrong), ClickDispatcher(this@ChapterSubscribeFragment, 22))
        }
        mAdapter.bindToRecyclerView(mBinding.recordListView)
        // No load-more footer while the first rows do not fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage()
        mAdapter.setOnLoadMoreListener(FragmentEventRouter(this, 4), mBinding.recordListView)
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            // Only a batch has a log; its id is the batch id.
            if (item.batch) {
                startActivity(Intent(requireContext(), BatchSubscribeLogActivity::class.java)
                    .putExtra("book_id", item.bookId).putExtra("batch_id", item.id))
            }
        }
        mBinding.recordRefresh.setOnRefreshListener {
            // Load more is enabled again, since an earlier empty page ended it, and paging
            // restarts from offset 0.
            mAdapter.setEnableLoadMore(true)
            viewModel.value.loadPage(0)
        }
        disposables.add(viewModel.value.subject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            when (val status = it.status) {
                ResourceStatus.Success -> {
                    val data = it.data.orEmpty()
                    // Replacement depends on the refresh spinner still being on: the first page,
                    // loaded on creation without a pull, is appended to the empty adapter.
                    if (mBinding.recordRefresh.isRefreshing) mAdapter.setNewData(data) else mAdapter.addData(data)
                    mBinding.recordRefresh.isRefreshing = false
                    // An empty page ends paging; with nothing listed the empty state shows.
                    if (data.isEmpty()) mAdapter.loadMoreEnd() else mAdapter.loadMoreComplete()
                    // Judged on all rows, not on this page: with 20 rows shown, an empty next page
                    // ends paging but the content stays.
                    if (mAdapter.data.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
                }
                is ResourceStatus.Error -> {
                    mBinding.recordRefresh.isRefreshing = false
                    // With rows shown only the page fails (the footer retries); otherwise the error fills the screen.
                    if (mAdapter.data.isNotEmpty()) mAdapter.loadMoreFail() else {
                        // StatusCodeConverter turns the error's message and code into the text
                        // shown.
                        mStateHelper.setErrorDesc(StatusCodeConverter.getErrorMessage(requireContext(), status.message, status.code))
                        mStateHelper.showError()
                    }
                }
                else -> {}
            }
        })
    }
}
