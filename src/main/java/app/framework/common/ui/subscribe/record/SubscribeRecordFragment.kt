/*
 * Shows the paged list of unlocked books. It wires a RecyclerView, pull-to-refresh and a state
 * view, then renders the Resource values that the view model pushes on its subject. A refresh asks
 * for offset 0 and replaces the rows, while load-more asks from the current row count and appends.
 * An empty page shows the empty state or ends paging. Row taps go to RecordItemClickListener, and
 * detail-button taps go to AppLinkHandler.
 */
package app.framework.common.ui.subscribe.record

import errors.StatusCodeConverter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.AppLinkHandler
import app.framework.common.BaseBindingFragment
import app.framework.common.widgets.DefaultStateHelper
import com.cozyread.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.SubscribeRecordBinding
import widget.SpaceItemDecoration as SpacingItemDecoration
import app.model.CostBook
import org.json.JSONObject
import resource.ResourceStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import group.deny.goodbook.common.config.DimenUtils as DensityUtils

class SubscribeRecordFragment : BaseBindingFragment<SubscribeRecordBinding>(), ScreenAutoTracker {

    /**
     * The factory builds the view model, whose init already sends the first request at offset 0,
     * so no initial call is made here.
     */
    val mViewModel by lazy {
        ViewModelProvider(this, SubscribeRecordViewModel.ViewModelFactory()).get(SubscribeRecordViewModel::class.java)
    }
    val mAdapter by lazy { SubscribeRecordAdapter() }
    internal lateinit var mStateHelper: DefaultStateHelper

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): SubscribeRecordBinding {
        return SubscribeRecordBinding.inflate(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.title = getString(R.string.my_unlocked_title)
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        mBinding.recordListView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recordListView.addItemDecoration(SpacingItemDecoration(DensityUtils.dpToPx(8F).toInt(), DensityUtils.dpToPx(16F).toInt()))
        mBinding.recordListView.adapter = mAdapter
        mBinding.recordRefresh.setScollUpChild(mBinding.recordListView)
        mStateHelper = DefaultStateHelper(mBinding.subPageState).apply {
            observeLifecycle(viewLifecycleOwner)
            setEmptyContent(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing),
            )
            showErrorWithRetry(getString(R.string.something_went_wrong)) {

            }
        }
        mAdapter.bindToRecyclerView(mBinding.recordListView)
        // With no rows yet, this keeps load-more from firing until a page fills the list.
        mAdapter.disableLoadMoreIfNotFullPage()
        mBinding.recordListView.addOnItemTouchListener(RecordItemClickListener(this))
        mAdapter.setOnItemChildClickListener(AppLinkHandler(this))
        // The offset is the current row count, e.g. with 20 rows shown the next request starts at
        // 20.
        mAdapter.setOnLoadMoreListener({
            mViewModel.requestCostBook(mAdapter.data.size)
        }, mBinding.recordListView)
        mBinding.recordRefresh.setOnRefreshListener {
            // Re-enables paging that loadMoreEnd may have switched off after an earlier last page,
            // then reloads from the start.
            mAdapter.setEnableLoadMore(true)
            mViewModel.requestCostBook(0)
        }
        val resultSubject = mViewModel.resultSubject
        // hide() exposes the subject only as an Observable, and observeOn moves results to the
        // main thread before any view is touched.
        val disposable = resultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val status = result.status
                when (status) {
                    ResourceStatus.Loading -> {
                        // The state view is cleared only during pull-to-refresh, so a load-more
                        // request leaves the current content on screen.
                        if (mBinding.recordRefresh.isRefreshing) {
                            mStateHelper.reset()
                        }
                    }

                    ResourceStatus.Success -> {
                        result.data?.let {
                            mAdapter.loadMoreComplete()
                            // An empty page shows the empty state if no rows exist yet; otherwise
                            // it marks the end of the data and stops further load-more.
                            if (it.isEmpty()) {
                                if (mAdapter.data.size == 0) {
                                    mStateHelper.showEmpty()
                                } else {
                                    mStateHelper.showContent()
                                    mAdapter.loadMoreEnd()
                                }
                            } else {
                                mStateHelper.showContent()
                                // The refreshing flag separates a refresh page, which replaces the
                                // rows, from a load-more page, which is appended.
                                if (mBinding.recordRefresh.isRefreshing) {
                                    mAdapter.setNewData(it)
                                } else {
                                    mAdapter.addData(it)
                                }
                            }
                        } ?: run {
                            // A success with null data also ends paging.
                            mAdapter.loadMoreEnd()
                        }
                        // Cleared on every success, but only after the branch above has read it to
                        // pick between replacing and appending.
                        mBinding.recordRefresh.isRefreshing = false
                    }

                    is ResourceStatus.Error -> {
                        mStateHelper.setErrorDesc(StatusCodeConverter.getErrorMessage(requireContext(), status.message, status.code))
                        mStateHelper.showError()
                    }

                    else -> {}
                }
            })
        // Kept in the fragment's disposables so the subscription is disposed along with them.
        disposables.add(disposable)
    }

    /**
     * Screen name and title reported through ScreenAutoTracker.
     */
    override fun getScreenUrl(): String = "unlocked"

    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "unlocked")
}
