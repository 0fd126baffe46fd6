/*
 * Shows a paged list of chapters for a batch subscription, fetched by BatchSubscribeLogViewModel,
 * which is built from the book and batch ids in the arguments. The view model's subject emits
 * resource states, and these drive both the adapter and DefaultStateHelper. Pull to refresh
 * replaces the list, load more appends to it, and an error shows a page with a retry button that
 * reloads.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import errors.StatusCodeConverter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingFragment
import app.framework.common.widgets.DefaultStateHelper
import com.cozyread.app.R
import app.ui.binding.SubscribeRecordBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceStatus
import group.deny.goodbook.common.config.DimenUtils as DensityUtils
import util.StatusBarUtils
import widget.SpaceItemDecoration

class BatchSubscribeLogFragment : BaseBindingFragment<SubscribeRecordBinding>() {

    internal lateinit var mStateHelper: DefaultStateHelper

    /**
     * Defaults to 0 when there are no arguments, the same as a missing key.
     */
    private val mBookId: Int by lazy { arguments?.getInt(BUNDLE_BOOKID) ?: 0 }
    private val mId: Int by lazy { arguments?.getInt(BUNDLE_BATCHID) ?: 0 }

    /**
     * Created on first use so that the factory receives the ids read from the arguments.
     * ViewModelProvider hands back the same instance for this fragment while it stays in scope.
     */
    internal val mViewModel: BatchSubscribeLogViewModel by lazy {
        val factory = BatchSubscribeLogViewModel.BatchSubscribeLogViewModelFactory(mBookId, mId)
        ViewModelProvider(this, factory).get(BatchSubscribeLogViewModel::class.java)
    }

    internal val mAdapter by lazy { BatchSubscribeLogAdapter() }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): SubscribeRecordBinding {
        return SubscribeRecordBinding.inflate(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = mBinding as SubscribeRecordBinding
        StatusBarUtils.setLightStatusBar(requireActivity().window, true)
        binding.toolbar.title = getString(R.string.my_unlocked_title)
        binding.recordListView.layoutManager = LinearLayoutManager(requireContext())
        binding.recordListView.addItemDecoration(
            SpaceItemDecoration(
                DensityUtils.dpToPx(8f).toInt(),
                DensityUtils.dpToPx(16f).toInt()
            )
        )
        binding.recordListView.adapter = mAdapter
        binding.recordRefresh.setScollUpChild(binding.recordListView)

        mStateHelper = DefaultStateHelper(binding.subPageState).apply {
            observeLifecycle(viewLifecycleOwner)
            // Retry turns load more off again if the list cannot fill the page, then asks the view
            // model to reload from the start.
            showErrorWithRetry(getString(R.string.something_went_wrong)) {
                mAdapter.disableLoadMoreIfNotFullPage()
                mViewModel.reload()
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        mAdapter.bindToRecyclerView(binding.recordListView)
        // Stops the adapter from asking for more pages when the rows do not fill the visible list.
        mAdapter.disableLoadMoreIfNotFullPage()
        binding.recordRefresh.setOnRefreshListener {
            mAdapter.disableLoadMoreIfNotFullPage()
            mViewModel.refresh()
        }

        mAdapter.setOnLoadMoreListener({ mViewModel.loadMore() }, binding.recordListView)

        val observable = mViewModel.subject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (val status = it.status) {
                    ResourceStatus.Loading2 -> {
                        // Resets the page state only while a pull to refresh is running.
                        if (binding.recordRefresh.isRefreshing) mStateHelper.reset()
                    }
                    ResourceStatus.Success -> {
                        val data = it.data
                        // A null list means there are no more pages, so load more is ended for
                        // good.
                        if (data == null) {
                            mAdapter.loadMoreEnd()
                        } else {
                            mAdapter.loadMoreComplete()
                            // An empty page shows the empty state only when nothing is listed yet.
                            // Otherwise the content stays visible and paging stops.
                            if (data.isEmpty()) {
                                if (mAdapter.data.size == 0) {
                                    mStateHelper.showEmpty()
                                } else {
                                    mStateHelper.showContent()
                                    mAdapter.loadMoreEnd()
                                }
                            } else {
                                mStateHelper.showContent()
                                // Data that arrives during a refresh replaces the rows, e.g. 10
                                // new items replace 30 old ones, and any other data is appended.
                                if (binding.recordRefresh.isRefreshing) {
                                    mAdapter.setNewData(data)
                                } else {
                                    mAdapter.addData(data)
                                }
                            }
                        }
                        // Every success clears the refresh spinner, whatever the data held.
                        binding.recordRefresh.isRefreshing = false
                    }
                    is ResourceStatus.Error -> {
                        // Builds the shown text from both the server message and the status code.
                        val msg = StatusCodeConverter.getErrorMessage(requireContext(), status.message, status.code)
                        mStateHelper.setErrorDesc(msg)
                        mStateHelper.showError()
                    }
                    else -> {}
                }
            }
        // Added to disposables so the subscription ends together with the fragment's other
        // subscriptions.
        disposables.add(observable)
    }

    companion object {
        const val BUNDLE_BOOKID = "book_id"
        const val BUNDLE_BATCHID = "batch_id"
    }
}
