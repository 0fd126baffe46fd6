/*
 * Shows a paged, pull-to-refresh list of feedback entries built from the view model's feedSubject
 * results. Every fetch goes through mViewModel.loadFeedList with an offset: startPage for a
 * refresh, a retry or a return from the submit screen, and the adapter's current size for
 * load-more. Results are observed on the main thread, and whether the refresh spinner is running
 * decides if a success replaces the list or appends to it. mStateHelper switches the status area
 * between content, empty and error views. The header opens the submit screen with request code
 * 100, a row opens the detail screen, and an image opens the preview.
 */
package app.framework.common.ui.feedback.user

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
import app.model.UserFeed
import com.cozyread.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import org.json.JSONException
import org.json.JSONObject
import resource.ResourceStatus
import app.ui.binding.UserFeedBinding

class UserFeedBackFragment : BaseBindingFragment<UserFeedBinding>(), ScreenAutoTracker {

    companion object {
        const val startPage = 0
    }

    lateinit var mStateHelper: DefaultStateHelper

    /**
     * Created on first access and scoped to this fragment through the Factory, so the same
     * instance is returned for the fragment's lifetime.
     */
    val mViewModel: UserFeedBackViewModel by lazy {
        ViewModelProvider(this, UserFeedBackViewModel.Factory())[UserFeedBackViewModel::class.java]
    }

    /**
     * The adapter's data list also drives the logic: its size is the load-more offset, and its
     * emptiness chooses between empty or error views and keeping the rows.
     */
    val adapter = UserFeedBackAdapter()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): UserFeedBinding {
        return UserFeedBinding.bind(
            inflater.inflate(
                R.layout.user_feed_back_frag,
                container,
                false
            )
        )
    }

    override fun shouldRegisterForActivityResult(): Boolean {
        return true
    }

    override fun onActivityResult(data: Intent?, requestCode: Int, resultCode: Int) {
        super.onActivityResult(data, requestCode, resultCode)
        // 100 matches the request code used when the header opens the submit screen; turning the
        // spinner on makes the coming Success replace the list instead of appending to it.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mViewModel.loadFeedList(startPage)
            mBinding.userFeedRefresh.setRefreshing(true)
        }
    }

    override fun onDestroyView() {
        // The spinner is stopped while mBinding is still in use, before the base class tears the
        // view down.
        mBinding.userFeedRefresh.setRefreshing(false)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDisposables.add(mViewModel.feedSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                when (it.status) {
                    ResourceStatus.Success -> {
                        mStateHelper.showContent()
                        // The spinner is the only sign of a refresh: while it runs the page
                        // replaces the list, otherwise it is appended; null data skips both and
                        // only completes load-more.
                        it.data?.let { data ->
                            if (mBinding.userFeedRefresh.isRefreshing) {
                                mBinding.userFeedRefresh.setRefreshing(false)
                                adapter.setNewData(data)
                            } else {
                                adapter.addData(data)
                                adapter.notifyDataSetChanged()
                            }
                        }
                        adapter.loadMoreComplete()
                    }
                    // An empty page (the view model's Empty) marks the end of data: an empty list
                    // shows the empty state, and a non-empty list ends load-more.
                    ResourceStatus.Empty -> {
                        mBinding.userFeedRefresh.setRefreshing(false)
                        if (adapter.data.isEmpty()) {
                            mStateHelper.showEmpty()
                        } else {
                            mStateHelper.showContent()
                            adapter.loadMoreEnd()
                        }
                    }
                    // Loading2 changes nothing, so the spinner keeps its state until a final
                    // result arrives.
                    ResourceStatus.Loading2 -> { }
                    is ResourceStatus.Error -> {
                        mBinding.userFeedRefresh.setRefreshing(false)
                        // The error view replaces the list only when no row has loaded; with rows
                        // present they stay and only the load-more footer shows the failure.
                        if (adapter.data.size == 0) mStateHelper.showError()
                        adapter.loadMoreFail()
                    }
                    else -> { mBinding.userFeedRefresh.setRefreshing(false) }
                }
            })

        mBinding.toolbar.title = getString(R.string.use_feed_toolbar_title)
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        mBinding.userFeedList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.userFeedList.adapter = adapter

        mBinding.feedHeaderText.setOnClickListener {
            val intent = Intent(requireContext(), app.framework.common.ui.feedback.submit.SubmitFeedBackActivity::class.java)
            startActivityForResult(100, intent)
        }

        // Each pull-to-refresh gesture restarts from startPage; the subscription is held in
        // mDisposables beside the feed subscription.
        mDisposables.add(mBinding.userFeedRefresh.refreshes().subscribe { mViewModel.loadFeedList(startPage) })

        mBinding.userFeedRefresh.setScollUpChild(mBinding.userFeedList)

        // The helper is built after the feed subscription is set up; its retry action reloads from
        // startPage.
        mStateHelper = DefaultStateHelper(mBinding.userFeedStatus).apply {
            observeLifecycle(viewLifecycleOwner)
            setEmptyContent(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            showErrorWithRetry(getString(R.string.something_went_wrong)) {
                mViewModel.loadFeedList(startPage)
            }
        }

        // The next offset is the number of rows already held; after 20 rows the request asks from
        // offset 20.
        adapter.setOnLoadMoreListener({ mViewModel.loadFeedList(adapter.data.size) }, mBinding.userFeedList)
        adapter.setOnItemClickListener { _, _, position ->
            // The row's item id is its feedback id (the mapper gives feed_id as the first field).
            startActivity(Intent(requireContext(), app.framework.common.ui.feedback.detail.FeedBackDetailActivity::class.java)
                .putExtra("feed_id", adapter.getItemId(position).toInt()))
        }

        // Maps the four image views to preview start indices 0 to 3; nothing opens when the row's
        // feedImages is null.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.user_feed_img_one ->
                    preViewImages(adapter.data[position] as UserFeed, 0)
                R.id.user_feed_img_two ->
                    preViewImages(adapter.data[position] as UserFeed, 1)
                R.id.user_feed_img_three ->
                    preViewImages(adapter.data[position] as UserFeed, 2)
                R.id.user_feed_img_four ->
                    preViewImages(adapter.data[position] as UserFeed, 3)
            }
        }
    }

    private fun preViewImages(item: UserFeed, start: Int) {
        item.feedImages?.let {
            app.framework.common.ui.feedback.preview.PreviewActivity.Starter.start(requireActivity(), it.toStringArray(), start)
        }
    }

    /**
     * Copies every element into a new array of the same size; the cast holds because each slot
     * gets filled, so no null is left.
     */
    fun List<String>.toStringArray(): Array<String> {
        val array = arrayOfNulls<String>(size)
        indices.forEach { i ->
            array[i] = get(i)
        }
        @Suppress("UNCHECKED_CAST")
        return array as Array<String>
    }

    override public fun getScreenUrl(): String = "feedback_list"

    /**
     * A JSONException from put is swallowed, and the JSONObject is then returned without the
     * title.
     */
    override public fun getTrackProperties(): JSONObject {

        val properties = JSONObject()
        try {
            properties.put("\$title", "feedback_list")
        } catch (ex: JSONException) {
        }
        return properties
    }
}
