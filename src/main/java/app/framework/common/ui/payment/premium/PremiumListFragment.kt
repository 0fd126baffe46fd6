/*
 * Shows the premium (voucher) history as a paged list with pull-to-refresh and load-more. In
 * onViewCreated the fragment subscribes to the view model's premiumListSubject and maps each
 * resource status onto the adapter, the swipe layout and a DefaultStateHelper that switches
 * between content, empty and error views. Every resume empties the adapter and requests page
 * requestId again, and pull-to-refresh requests page 0. Tapping an item child opens its action
 * through DeepLinkRouter, and starts login when that link is not opened.
 */
package app.framework.common.ui.payment.premium

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.FragmentEventRouter
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.comment.dialog.CommentDialogClickListener
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.payment.premium.adapter.PremiumListAdapter
import app.framework.common.widgets.DefaultStateHelper
import app.model.PremiumDetail
import app.ui.binding.PremiumListBinding
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import resource.ResourceStatus

class PremiumListFragment : Fragment(), ScreenAutoTracker {


    companion object {

        /**
         * First page index that onResume requests; it matches the literal 0 used by
         * pull-to-refresh.
         */
        const val requestId = 0

    }


    /**
     * Assigned near the end of onViewCreated, after the subscription is made. Emissions are posted
     * to the main thread, so the handler runs only after this assignment.
     */
    lateinit var mStateHelper: DefaultStateHelper

    private val viewModelDelegate = viewModels<PremiumViewModel> { PremiumViewModel.PremiumViewModelFactory() }

    fun getViewModel() = viewModelDelegate.value

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! in the status handler
     * depends on the subscription being cleared before this becomes null.
     */
    var binding: PremiumListBinding? = null

    val adapter = PremiumListAdapter()

    private val disposables = CompositeDisposable()

    override fun getScreenUrl(): String {
        return "voucher_history"
    }

    override fun getTrackProperties(): JSONObject? {
        return JSONObject().put("\$title", "voucher_history")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = PremiumListBinding.bind(LayoutInflater.from(context).inflate(R.layout.premium_list_frag, container, false))

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the subscription here stops status events from reaching the handler after the
        // view and binding are gone.
        disposables.clear()
        binding = null
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        // The adapter is emptied before reloading, so rows from the previous visit are not shown
        // while the new request runs.
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        getViewModel().run {
            disposables.clear()
            requestPremiumList(requestId)
        }
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // premium list updates
        disposables.add(getViewModel().premiumListSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it.status) {
                        // Loading2 only resets the state helper and leaves the list and refresh
                        // indicator untouched.
                        ResourceStatus.Loading2 -> {
                            mStateHelper.reset()
                        }
                        ResourceStatus.Loading -> {
                            // Loading ends both refresh and load-more and turns load-more off. The
                            // page shows the empty view if no rows were loaded, and the content
                            // otherwise.
                            when {
                                adapter.data.isEmpty() -> mStateHelper.showEmpty()
                                else -> mStateHelper.showContent()
                            }
                            binding!!.refreshLayout.isRefreshing = false
                            adapter.loadMoreComplete()
                            adapter.setEnableLoadMore(false)
                        }
                        ResourceStatus.Success -> {
                            val data = it.data
                            if (data != null) {
                                when {
                                    // While a load-more is in progress the new page is appended;
                                    // otherwise, for example after a refresh or resume, it
                                    // replaces all rows. A null data field leaves the list
                                    // unchanged.
                                    adapter.isLoading -> adapter.addData(data)
                                    else -> adapter.setNewData(data)
                                }
                            }
                            binding!!.refreshLayout.isRefreshing = false
                            adapter.loadMoreComplete()
                            mStateHelper.showContent()
                        }

                        is ResourceStatus.Error -> {
                            val status = it.status
                            val ctx = requireContext()
                            val msg = StatusCodeConverter.getErrorMessage(ctx, status.message, status.code)

                            when {
                                // With no rows the full error view shows the message; if rows
                                // already exist they stay, and a toast shows the message instead.
                                adapter.data.size == 0 -> {
                                    mStateHelper.setErrorDesc(msg)
                                    mStateHelper.showError()
                                }
                                else -> ToastUtil.show(context, msg)
                            }
                            // Marks load-more as failed, which lets the user retry the footer.
                            adapter.loadMoreFail()
                            binding!!.refreshLayout.isRefreshing = false
                        }
                        else -> {}
                    }
                })
        //toolbar
        val title = getString(R.string.premium_list_title)
        binding!!.toolbar.title = title
        binding!!.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding!!.toolbar.setNavigationOnClickListener(CommentDialogClickListener(this,14))

        //bind adapter
        val list = ArrayList<Any>()
        // Seeds the adapter with an empty list before it is bound to the RecyclerView.
        adapter.setNewData(list)

        //Swiperefresh
        binding!!.refreshLayout.setScollUpChild(binding!!.list)
        // Pull-to-refresh loads the list again from the first page.
        binding!!.refreshLayout.setOnRefreshListener { getViewModel().requestPremiumList(0) }

        //bind recyclerview
        binding!!.list.adapter = adapter
        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.list.layoutManager = layoutManager
        val pd = PremiumItemDecoration()
        binding!!.list.addItemDecoration(pd)

        // disableLoadMoreIfNotFullPage reads the bound RecyclerView, so bindToRecyclerView must
        // run first.
        adapter.bindToRecyclerView(binding!!.list)
        adapter.disableLoadMoreIfNotFullPage()
        adapter.setOnLoadMoreListener(FragmentEventRouter(this,3), binding!!.list)
        //bind item click event
        adapter.setOnItemChildClickListener { _, _, position -> if (!app.link.DeepLinkRouter().openUrl(requireContext(), (adapter.getItem(position) as PremiumDetail).action)) LoginActivity.Starter.start(requireContext()) }

        // The state helper wraps statusLayout and follows the view lifecycle. Its empty and error
        // views are set up here once, and the status handler later only switches between them.
        mStateHelper = DefaultStateHelper(binding!!.statusLayout)
        mStateHelper.observeLifecycle(viewLifecycleOwner)
        mStateHelper.setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        mStateHelper.showErrorWithRetry(getString(R.string.something_went_wrong), ClickDispatcher(this,15))

    }
}
