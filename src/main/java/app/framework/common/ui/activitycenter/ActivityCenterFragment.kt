/*
 * Shows the paged list of events. It wires pull-to-refresh, load-more, retry and a result-code
 * reload to ActivityCenterViewModel.loadData, passing a cursor. Every outcome comes back through
 * the view model's results stream, observed on the main thread. Each Resource updates the adapter,
 * nextCursor and the DefaultStateHelper. An empty page arrives as Loading status, and the fragment
 * treats it as "no more data".
 */
package app.framework.common.ui.activitycenter

import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.widgets.DefaultStateHelper
import app.model.ActAllList
import app.ui.binding.ActCenterBinding
import com.cozyread.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONObject
import resource.Resource
import resource.ResourceStatus

class ActivityCenterFragment : BaseBindingFragment<ActCenterBinding>(), ScreenAutoTracker {

    /**
     * Created on first access through ActivityCenterViewModel.Factory and scoped to this fragment,
     * so every listener below shares one view model.
     */
    val _viewModel: ActivityCenterViewModel by lazy {
        ViewModelProvider(this, ActivityCenterViewModel.Factory()).get(ActivityCenterViewModel::class.java)
    }
    lateinit var mStateHelper: DefaultStateHelper
    lateinit var mAdapter: ActivityAdapter
    /**
     * An empty string asks for the first page. After each successful page it holds that page's
     * nextId as text, which the next load-more sends.
     */
    var nextCursor = ""

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ActCenterBinding {
        return ActCenterBinding.bind(inflater.inflate(R.layout.activity_center_frag, container, false))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A return with request code 100 and RESULT_OK clears the list and state and reloads from
        // the first page.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mStateHelper.reset()
            mAdapter.setNewData(listOf())
            _viewModel.loadData("")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化状态帮助类
        mStateHelper = DefaultStateHelper(mBinding.status).also {
            it.observeLifecycle(viewLifecycleOwner)
            it.setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.actcenter_empty_hint))
        }
        // 适配器
        mAdapter = ActivityAdapter().also {
            it.bindToRecyclerView(mBinding.list)
            // Keeps load-more from firing while the first page does not fill the screen.
            it.disableLoadMoreIfNotFullPage()
        }
        // 列表
        mBinding.list.layoutManager = LinearLayoutManager(requireContext())
        mBinding.list.adapter = mAdapter
        mBinding.list.addItemDecoration(ActivityCenterSpacingDecoration())
        // 顶部：点击左面返回图片时，finish该Activity
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        // The retry action reloads from the first page with an empty cursor.
        mStateHelper.showErrorWithRetry(getString(R.string.error_hint_text_common)) {
            _viewModel.loadData("")
        }
        // item 点击事件
        mBinding.list.addOnItemTouchListener(ActivityCenterItemClickListener(this))
        mBinding.refresh.setOnRefreshListener {
            _viewModel.loadData("")
        }
        // Load-more passes the cursor saved from the last successful page.
        mAdapter.setOnLoadMoreListener({ _viewModel.loadData(nextCursor) }, mBinding.list)
        // 订阅列表结果
        val result: (Resource<ActAllList>) -> Unit = { resource ->
            when (val status = resource.status) {
                ResourceStatus.Success -> {
                    resource.data?.let {
                        // While a pull-to-refresh is running, the page replaces the list.
                        // Otherwise it is appended as the next page.
                        if (mBinding.refresh.isRefreshing) {
                            mAdapter.setNewData(it.list)
                        } else {
                            mAdapter.addData(it.list)
                        }
                        nextCursor = it.nextId.toString()
                    }
                    mAdapter.loadMoreComplete()
                    mStateHelper.showContent()
                }
                // This status comes from AddActionResultMapper for an empty page. With no rows,
                // the empty state is shown; with existing rows, loadMoreEnd marks the end of
                // paging.
                ResourceStatus.Loading -> {
                   if (mAdapter.data == null || mAdapter.data.isEmpty()) {
                       mStateHelper.showEmpty()
                   } else {
                       mAdapter.loadMoreEnd()
                   }
                }
                is ResourceStatus.Error -> {
                    // The converter builds a readable message from the error's message and code.
                    val errorMessage = StatusCodeConverter.getErrorMessage(requireContext(), status.message, status.code)
                    // An error with no rows fills the screen with the error state. With rows
                    // present, only the load-more footer fails and a toast shows the message.
                    if (mAdapter.data == null || mAdapter.data.isEmpty()) {
                        mStateHelper.showError()
                        mStateHelper.setErrorDesc(errorMessage)
                    } else {
                        mAdapter.loadMoreFail()
                        ToastUtil.show(requireContext(), errorMessage)
                    }
                }
                else -> {}
            }
            mBinding.refresh.isRefreshing = false
        }
        // hide() keeps the subject from being cast back and fed from here. The subscription joins
        // the base fragment's disposables.
        val disposable = _viewModel.results.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(result)
            .subscribe()
        disposables.add(disposable)
    }

    override fun getScreenUrl(): String {
        return "event_center"
    }

    /**
     * Reports the same event_center name as the title property for screen tracking.
     */
    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "event_center")
    }

}
