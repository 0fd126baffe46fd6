/*
 * Shows the book list of one recommend block in a refreshable, vertically scrolling list with
 * loading, empty and error states. The block id arrives in the fragment arguments, is read in
 * onAttach and passed to a view model that starts loading when it is created. onViewCreated sets
 * up the list and state helper, then subscribes to the view model's result stream and rebuilds the
 * list on every success. Book clicks open the reader, tag clicks open the tag list, and visibility
 * and click events feed analytics with each book's position.
 */
package app.framework.common.ui.home.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingFragment
import errors.StatusCodeConverter
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItemModel as LoadMoreEndedItemModel_
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.HomeMoreBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.cozyread.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import group.deny.app.analytics.SensorsAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import resource.ResourceStatus

class HomeMoreFragment : BaseBindingFragment<ViewBinding>(), ScreenAutoTracker {

    override fun getScreenUrl(): String = "recommend_more"

    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "recommend_more")

    /**
     * Set only when arguments exist, so the fragment must be created with arguments such as those
     * from newInstance, or the first use of mViewModel fails on the uninitialised id.
     */
    private lateinit var mID: String

    private lateinit var mStateHelper: DefaultStateHelper

    /**
     * Created on first access, which happens after onAttach. The factory id only matters the first
     * time, since the provider returns the existing instance afterwards.
     */
    internal val mViewModel by lazy {
        ViewModelProvider(this, HomeMoreViewModel.Factory(mID)).get(HomeMoreViewModel::class.java)
    }

    private val saViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory()).get(SensorsAnalyticsViewModel::class.java)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return HomeMoreBinding.bind(inflater.inflate(R.layout.home_more_list_frag, container, false))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // A missing tj_id key gives an empty id rather than null.
            mID = it.getString("tj_id", "")
        }
    }

    private val epoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    override fun onDestroyView() {
        val binding = mBinding as HomeMoreBinding
        // Detached first, while the binding is still read here, so the tracker stops watching the
        // old list.
        epoxyVisibilityTracker.detach(binding.homeMoreList)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Items count as partially visible once at least 75 percent of their area is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        val binding = mBinding as HomeMoreBinding
        epoxyVisibilityTracker.attach(binding.homeMoreList)
        binding.homeMoreList.run {
            // With no item animator, rebuilt lists change without animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(ItemSpacingDecoration())
        }
        mStateHelper = DefaultStateHelper(binding.homeMoreState).apply {
            observeLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // The retry button and pull-to-refresh both just reissue the request, and the result
            // comes back through the same stream below.
            showErrorWithRetry(getString(R.string.something_went_wrong)) {
                mViewModel.requestMoreList()
            }
        }
        binding.homeMoreRefresh.setOnRefreshListener {
            mViewModel.requestMoreList()
        }
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        // Because resultsSubject replays its latest value, a recreated view subscribes and renders
        // the last result immediately. observeOn moves handling to the main thread before any view
        // is touched.
        mDisposables.add(
            mViewModel.resultsSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    when (val status = resource.status) {
                        ResourceStatus.Loading -> {
                            mStateHelper.reset()
                        }
                        ResourceStatus.Success -> {
                            val data = resource.data
                            binding.toolbar.title = data?.name
                            binding.homeMoreRefresh.isRefreshing = false
                            // Only a non-empty book list shows content, and null data or zero
                            // books show the empty state. The toolbar title is still set from
                            // whatever data came.
                            if (data?.books?.isNotEmpty() == true) {
                                if (data != null) {
                                    // Each success rebuilds all models. Ids built from bookId let
                                    // Epoxy keep rows for the same book, so each book id should
                                    // appear once.
                                    binding.homeMoreList.withModels {
                                        // The position is used for both indexInGroup and
                                        // indexInPage, so the third book reports 2 for each.
                                        data.books.forEachIndexed { index, e ->
                                            add(
                                                BookMoreListItemModel()
                                                    .withId("bookMoreListItem ${e.bookId}")
                                                    .book(e)
                                                    .sensorData(
                                                        ItemSensorData(
                                                            bookId = e.bookId.toString(),
                                                            indexInGroup = index,
                                                            recommendId = mID,
                                                            indexInPage = index
                                                        )
                                                    )
                                                    .listener { bookMoreListItem, sensorData ->
                                                        ReaderActivity.Navigator.start(requireContext(), bookMoreListItem.bookId, from = "recommend_more")
                                                        // With no sensor data, both indexes are reported as
                                                        // 0 and recommendId as null.
                                                        SensorsAnalytics.trackItemClickDefaults(sensorData?.indexInGroup ?: 0, sensorData?.indexInPage ?: 0, sensorData?.recommendId, "recommend_more", bookMoreListItem.bookId.toString())
                                                    }
                                                    .itemClickListener { tagname ->
                                                        TagBookListActivity.Navigator.start(requireContext(), tagname, null)
                                                    }
                                                    .setVisibilityListener { visible, _, sensorData ->
                                                        saViewModel.startOrCancelBookShowTimer(visible, "recommend_more", sensorData)
                                                    }
                                            )
                                        }
                                        // A single end-of-list marker follows the last book on
                                        // each build.
                                        add(
                                            LoadMoreEndedItemModel_()
                                                .withLoadMoreEndedId()
                                        )
                                    }
                                }
                                mStateHelper.showContent()
                            } else {
                                mStateHelper.showEmpty()
                            }
                        }
                        is ResourceStatus.Error -> {
                            binding.homeMoreRefresh.isRefreshing = false
                            // The message is derived from the error's message and code, then the
                            // error view with its retry action is shown.
                            mStateHelper.setErrorDesc(StatusCodeConverter.getErrorMessage(requireContext(), status.message, status.code))
                            mStateHelper.showError()
                        }
                        else -> {}
                    }
                }
                .subscribe()
        )
    }

    companion object {
        /** The "more" list of one recommend block (its id, read back in onAttach as tj_id). */
        fun newInstance(id: String) = HomeMoreFragment().apply { arguments = android.os.Bundle().apply { putString("tj_id", id) } }
    }
}
