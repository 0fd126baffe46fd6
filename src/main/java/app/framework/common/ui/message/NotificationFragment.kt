/*
 * Lists the messages of one type, paging as the user scrolls, with actions to read one message,
 * read all and delete. The type travels in the arguments and keys both the view model and the
 * controller. Results reach the UI on view-model streams observed on the main thread: the first
 * page, further pages, read results, deleted ids, read ids and the unread count. The last three of
 * these streams decide whether "read all" is shown. Listeners attached to the controller are
 * removed when the view is destroyed.
 */
package app.framework.common.ui.message

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.FragmentEventRouter
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.login.LoginActivity
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.MessageListBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.cozyread.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceStatus

/**
 * The message list of one type: pages of messages, read, read all and delete, with the state
 * layout for loading, empty and error. Written from what its listeners and closures call on it.
 */
class NotificationFragment : BaseBindingFragment<MessageListBinding>() {

    companion object {
        const val INIT_MARKER = 0

        /**
         * The type is kept in the arguments so that it survives recreation; the view model and the
         * controller both read it from there.
         */
        fun newInstance(type: Int) = NotificationFragment().apply { arguments = bundleOf("type" to type) }
    }

    /**
     * requireArguments throws when there are no arguments, so the fragment has to be created
     * through newInstance.
     */
    val viewModel: NotificationViewModel by viewModels {
        NotificationViewModel.Factory(requireArguments().getInt("type"))
    }
    val controller by lazy { NotificationController(requireArguments().getInt("type")) }
    val sensorsAnalyticsViewModel = lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory())[SensorsAnalyticsViewModel::class.java]
    }
    lateinit var mStateHelper: DefaultStateHelper
    lateinit var loadMoreListener: NotificationLoadMoreListener
    /**
     * Holds the ids of the current first page; they are replaced on each non-empty first-page
     * result.
     */
    val loadedIds = lazy { mutableSetOf<Int>() }
    val epoxyVisibilityTracker = lazy(NotificationFragmentEpoxyVisibilityTrackerClosure2)
    /**
     * The same instance is removed from the root view's callbacks in onDestroyView, so it cannot
     * run after the view is gone.
     */
    val runnable = NotificationFragmentVisibilityRunnable(this)
    /**
     * Added to the controller in onViewCreated and removed again in onDestroyView, which keeps the
     * view-bound listener from outliving its view.
     */
    val modelBuildListener = NotificationEpoxyListener(this)

    /** Screens opened from here (sign-in) reload the list when they come back. */
    val registerForActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FragmentEventRouter(this, 1))

    fun viewModel() = viewModel

    fun newIntent(kind: Int): Intent = Intent(requireContext(), LoginActivity::class.java)

    fun createIntent(kind: Int) = newIntent(kind)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MessageListBinding.bind(inflater.inflate(R.layout.message_list, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener(NotificationToolbarClickListener(this, 0))
        mBinding.toolbar.title = getString(R.string.message_center)
        // Built for each view and tied to the view's lifecycle; its retry button is wired here.
        mStateHelper = DefaultStateHelper(mBinding.messageListState).apply {
            observeLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetry(getString(R.string.something_went_wrong), NotificationRetryClickListener(this@NotificationFragment, 0))
        }
        val layoutManager = LinearLayoutManager(requireContext())
        // The same manager goes to the scroll listener and to the list, so the listener reads
        // positions from the list it watches.
        loadMoreListener = NotificationLoadMoreListener(this, layoutManager)
        mBinding.messageList.layoutManager = layoutManager
        mBinding.messageList.addItemDecoration(NotificationItemDecoration())
        mBinding.messageList.setController(controller)
        mBinding.messageList.addOnScrollListener(loadMoreListener)
        // The threshold is set before attach, so every impression from the start uses 75 percent.
        epoxyVisibilityTracker.value.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.value.attach(mBinding.messageList)
        mBinding.messageListRefresh.setScollUpChild(mBinding.messageList)
        mBinding.messageListRefresh.setOnRefreshListener(NotificationRefreshListener(this))
        controller.addModelBuildListener(modelBuildListener)

        // The controller listeners are set only after the model build listener has been added.
        controller.readAllListener = NotificationFragmentInitViewClosure1x2(this, controller)
        controller.clickMessageListener = NotificationFragmentInitViewClosure1x3(this, controller)
        controller.actionListener = NotificationFragmentInitViewClosure1x4(this, controller)
        controller.expandListener = NotificationFragmentInitViewClosure1x1(controller)
        controller.messageItemVisibleChangeListener = NotificationFragmentInitViewClosure1x5(this, controller)

        mDisposables.add(viewModel.messageListSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { resource ->
            mBinding.messageListRefresh.isRefreshing = false
            when (val status = resource.status) {
                ResourceStatus.Loading -> mStateHelper.showLoading()
                ResourceStatus.Success -> {
                    val list = resource.data?.list.orEmpty()
                    // An empty first page shows the empty state and leaves the models already in
                    // the controller untouched.
                    if (list.isEmpty()) {
                        mStateHelper.showEmpty()
                    } else {
                        mStateHelper.showContent()
                        loadedIds.value.clear()
                        loadedIds.value.addAll(list.map { it.id })
                        loadMoreListener.hasMoreData = true
                        // The load-more state is reset before setData, so the models built from
                        // this list see the cleared state.
                        controller.resetLoadMoreState()
                        controller.setData(list)
                        // The count is set before the list is sent; its own subject may have sent it before this screen listened.
                        controller.setShowReadAll(viewModel.unReadCount > 0)
                    }
                }
                is ResourceStatus.Error -> {
                    // The error message is set before the error layout is shown, so the layout
                    // shows this error's message.
                    mStateHelper.setErrorMessage(status.message)
                    mStateHelper.showError()
                }
                else -> mStateHelper.showEmpty()
            }
        })
        mDisposables.add(viewModel.moreMessageSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(NotificationFragmentEnsureSubscribeClosure4(this)))
        mDisposables.add(viewModel.readResultSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(NotificationFragmentEnsureSubscribeClosure5(this)))
        mDisposables.add(viewModel.deletedIdsSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(NotificationFragmentEnsureSubscribeClosure6(this)))
        // Unlike the streams above, this one is subscribed without hide().
        mDisposables.add(viewModel.readIdSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { id ->
            // 0 marks the whole type read (read all); any other id is one message.
            if (id == 0) controller.refreshAll() else controller.refresh(id)
            // The unread count is checked again after every read, so "read all" disappears once
            // nothing unread is left.
            controller.setShowReadAll(viewModel.unReadCount > 0)
        })
        // Each new unread count directly decides whether "read all" is shown.
        mDisposables.add(viewModel.countSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { count ->
            controller.setShowReadAll(count > 0)
        })
    }

    override fun onDestroyView() {
        // Both removals happen before super.onDestroyView, while mBinding and the controller still
        // belong to this view.
        mBinding.root.removeCallbacks(runnable)
        controller.removeModelBuildListener(modelBuildListener)
        super.onDestroyView()
    }
}
