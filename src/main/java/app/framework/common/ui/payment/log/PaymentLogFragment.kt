/*
 * Shows the payment record list: the fragment asks the view model for pages by offset and renders
 * each state it publishes. Pull-to-refresh and the error retry reload from offset 0 with the
 * refresh indicator on. That indicator later decides whether a successful page replaces the rows
 * or is appended to them. Load-more asks for the next page, starting at the current row count.
 */
package app.framework.common.ui.payment.log

import androidx.viewbinding.ViewBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import errors.StatusCodeConverter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.widgets.DefaultStateHelper
import util.StatusBarUtils as WindowUtils
import com.cozyread.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONObject
import resource.ResourceStatus
import app.ui.binding.PaymentListBinding

class PaymentLogFragment : BaseBindingFragment<ViewBinding>(), ScreenAutoTracker {
    /**
     * Created through its Factory and scoped to this fragment, so the same instance, with its
     * subject's last state, outlives a recreated view.
     */
    val mViewModel: PaymentLogViewModel by lazy {
        ViewModelProvider(
            this,
            PaymentLogViewModel.Factory()
        )[PaymentLogViewModel::class.java]
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return PaymentListBinding.bind(
            inflater.inflate(
                R.layout.payment_frag,
                container,
                false
            )
        )
    }

    lateinit var mStateHelper: DefaultStateHelper

    val mAdapter by lazy {
        PaymentOrderAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        WindowUtils.setLightMode(requireActivity().window, true)

        (mBinding as PaymentListBinding).toolbar.title = getString(R.string.account_center_recharge_log_group)

        (mBinding as PaymentListBinding).paymentList.setHasFixedSize(true)
        (mBinding as PaymentListBinding).paymentList.layoutManager = LinearLayoutManager(requireContext())

        (mBinding as PaymentListBinding).paymentList.adapter = mAdapter

        (mBinding as PaymentListBinding).paymentRefresh.isRefreshing = false

        mStateHelper = DefaultStateHelper((mBinding as PaymentListBinding).paymentPageState).apply {
            observeLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retry turns the indicator on first, so the first page that answers replaces the list
            // rather than extending it.
            showErrorWithRetry(getString(R.string.something_went_wrong)) {
                (mBinding as PaymentListBinding).paymentRefresh.isRefreshing = true
                mViewModel.requestPaymentList(0)
            }
        }

        (mBinding as PaymentListBinding).toolbar.setNavigationOnClickListener {
            activity?.finish()
        }

        mAdapter.bindToRecyclerView((mBinding as PaymentListBinding).paymentList)
        mAdapter.disableLoadMoreIfNotFullPage()
        mAdapter.setEnableLoadMore(true)
        mAdapter.setOnLoadMoreListener(
            {
                // The offset is the number of rows already shown, so with 20 rows the next request
                // is requestPaymentList(20).
                mViewModel.requestPaymentList(mAdapter.data.size)
            }, (mBinding as PaymentListBinding).paymentList
        )
        (mBinding as PaymentListBinding).paymentRefresh.setScollUpChild((mBinding as PaymentListBinding).paymentList)
        (mBinding as PaymentListBinding).paymentRefresh.setOnRefreshListener { mViewModel.requestPaymentList(0) }

        // A view model kept from the last view (a rotation) holds only its last page, not the rows
        // of this new list: once it has answered, the list loads again from the first page, as a
        // refresh.
        if (mViewModel.resultSubject.value?.status != ResourceStatus.Loading) {
            (mBinding as PaymentListBinding).paymentRefresh.isRefreshing = true
            mViewModel.requestPaymentList(0)
        }
        // The subject replays its latest state to this new subscriber, so a response that arrived
        // before the view existed is still rendered.
        ensureSubscribe()
    }

    private fun ensureSubscribe() {
        val payLog = mViewModel.resultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (it.status) {
                    ResourceStatus.Loading -> {
                        // Only a refresh resets the state view; a load-more Loading leaves the
                        // current rows shown.
                        if ((mBinding as PaymentListBinding).paymentRefresh.isRefreshing) {
                            mStateHelper.reset()
                        }
                    }
                    ResourceStatus.Success -> {
                        // A null list ends load-more. An empty page shows the empty state when no
                        // rows exist and otherwise ends load-more. A non-empty page replaces the
                        // rows during a refresh and is appended otherwise. Every success clears
                        // the refresh indicator.
                        it.data?.let { list ->
                            mAdapter.loadMoreComplete()
                            if (list.isEmpty()) {
                                if (mAdapter.data.size == 0) {
                                    mStateHelper.showEmpty()
                                } else {
                                    mStateHelper.showContent()
                                    mAdapter.loadMoreEnd()
                                }
                            } else {
                                mStateHelper.showContent()
                                if ((mBinding as PaymentListBinding).paymentRefresh.isRefreshing) {
                                    mAdapter.setNewData(list)
                                } else {
                                    mAdapter.addData(list)
                                }
                            }
                        } ?: mAdapter.loadMoreEnd()
                        (mBinding as PaymentListBinding).paymentRefresh.isRefreshing = false
                    }
                    is ResourceStatus.Error -> {
                        // The error message and code are turned into display text for the error
                        // state, whose retry action is set up in onViewCreated.
                        val error = it.status as ResourceStatus.Error
                        mStateHelper.setErrorDesc(
                            StatusCodeConverter.getErrorMessage(requireContext(), error.message, error.code)
                        )
                        mStateHelper.showError()
                    }
                    else -> {}
                }
            }
            .subscribe()
        // Kept in the fragment's inherited disposables container rather than the view model's.
        disposables.add(payLog)
    }

    override fun getScreenUrl() = "recharge_history"

    /**
     * The key is the literal $title; the backslash only stops Kotlin string templating.
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "recharge_history")

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
