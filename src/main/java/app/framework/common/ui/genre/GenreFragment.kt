/*
 * Shows the genre page: a horizontal tab strip of genre groups above a two-column genre grid, with
 * pull-to-refresh, a search button and loading, empty and error states. GenreViewModel's genreList
 * stream drives the screen: each Success result feeds both controllers, and the state helper
 * switches views. Tapping a tab scrolls the grid to that group's title through controller.topMap
 * and clears scrollSyncEnabled. Tapping a genre opens GenreMoreActivity and logs analytics events.
 * The scroll fields are public state, and GenreScrollListener receives this fragment.
 */
package app.framework.common.ui.genre

import io.reactivex.android.schedulers.AndroidSchedulers
import errors.StatusCodeConverter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import app.framework.common.BaseBindingFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.framework.common.ui.genre.more.GenreMoreActivity
import app.framework.common.ui.search.SearchActivity
import app.framework.common.widgets.DefaultStateHelper
import com.airbnb.epoxy.EpoxyRecyclerView
import com.cozyread.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics
import org.json.JSONObject
import resource.ResourceStatus
import app.ui.binding.GenrePageBinding

class GenreFragment : BaseBindingFragment<GenrePageBinding>(), ScreenAutoTracker {

    /**
     * Created on first access, which happens when onViewCreated subscribes to genreList; the
     * factory wires in its dependencies.
     */
    val viewModel: GenreViewModel by lazy {
        ViewModelProvider(
            this,
            GenreViewModel.Factory(),
        ).get(GenreViewModel::class.java)
    }

    val controller: GenreController by lazy {
        GenreController().apply {
            setOnGenreItemClickedListener {
                val context = requireContext()
                val intent = Intent(context, GenreMoreActivity::class.java)
                // The genre id goes into both the intent and the analytics properties as a string.
                intent.putExtra("genre_name", it.groupName)
                intent.putExtra("genre_id", it.groupId.toString())
                context.startActivity(intent)

                AnalyticsTracker.mFbLogger.logEvent("genres_click")
                AnalyticsTracker.mAnalytics.logGenresClick()
                val properties = JSONObject()
                properties.put("genres_id", it.groupId.toString())
                SensorsAnalytics.sensorsApi?.track("view_genres", properties)
            }
        }
    }

    val topController: GenreTopController by lazy {
        GenreTopController().apply {
            setOnGenreItemClickedListener { position ->
                setSelect(position)
                scrollSyncEnabled = false
                scrollToPosition(
                    (mBinding as GenrePageBinding).genrePageList,
                    controller.topMap[position] ?: 0,
                )
            }
        }
    }

    lateinit var stateHelper: DefaultStateHelper

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): GenrePageBinding {
        return GenrePageBinding.bind(
            inflater.inflate(
                R.layout.genre_frag,
                parent,
                false,
            ),
        )
    }

    /**
     * Set only by scrollToPosition's last branch: a target below the visible items is stored here
     * with scrollPending raised, and this class never clears them.
     */
    var scrollPending = false
    var pendingScrollPosition = 0
    var scrollSyncEnabled = true

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (mBinding as GenrePageBinding).genreTopList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        (mBinding as GenrePageBinding).genreTopList.adapter = topController.adapter
        (mBinding as GenrePageBinding).genrePageList.layoutManager =
            GridLayoutManager(requireContext(), 2).also {
                // The controller's span lookup is needed so that each model's span override (2 for
                // titles, 1 for items) applies in this 2-column grid.
                it.spanSizeLookup = controller.spanSizeLookup
            }
        (mBinding as GenrePageBinding).genrePageList.adapter = controller.adapter
        (mBinding as GenrePageBinding).genrePageList.addItemDecoration(GenreItemDecoration())

        (mBinding as GenrePageBinding).genrePageList.addOnScrollListener(
            GenreScrollListener(this),
        )

        // The retry listener refers to stateHelper itself, which works because it runs only on a
        // click after this assignment has completed.
        stateHelper =
            DefaultStateHelper(
                (mBinding as GenrePageBinding).genrePageState,
            ).apply {
                observeLifecycle(viewLifecycleOwner)
                setEmptyContent(
                    R.drawable.img_list_empty_state,
                    getString(R.string.there_is_nothing),
                )
                showErrorWithRetry(
                    getString(R.string.something_went_wrong),
                    View.OnClickListener { stateHelper.showLoading(); viewModel.requestGenreList(); SensorsDataAutoTrackHelper.trackViewOnClick(it) },
                )
            }
        (mBinding as GenrePageBinding).genrePageRefresh.refreshes()
            .doOnNext {
                // Each pull re-requests the list, and the spinner stops when the next result of
                // any status arrives below.
                viewModel.requestGenreList()
            }
            .subscribe()
        mDisposables.add(
            (mBinding as GenrePageBinding).imgMainSearch.clicks()
                .subscribe {
                    val context = requireContext()
                    context.startActivity(Intent(context, SearchActivity::class.java))
                },
        )
        mDisposables.add(
            viewModel.genreList.hide()
                .observeOn(
                    AndroidSchedulers.mainThread(),
                )
                .doOnNext {
                    (mBinding as GenrePageBinding).genrePageRefresh.isRefreshing = false
                    // Loading only resets the helper, and statuses not listed here, such as Empty,
                    // fall through without changing the view.
                    when (val status = it.status) {
                        ResourceStatus.Loading -> {
                            stateHelper.reset()
                        }

                        ResourceStatus.Success -> {
                            val data = it.data
                            // A Success with null data shows the empty view; otherwise the tabs
                            // get data.list, the grid gets the whole object, and the content is
                            // shown.
                            if (data == null) {
                                stateHelper.showEmpty()
                            } else {
                                topController.setData(data.list)
                                controller.setData(data)
                                stateHelper.showContent()
                            }
                        }

                        is ResourceStatus.Error -> {
                            // The shown text comes from StatusCodeConverter, built from the
                            // error's message and code.
                            stateHelper.setErrorDesc(
                                StatusCodeConverter.getErrorMessage(
                                    requireContext(),
                                    status.message,
                                    status.code,
                                ),
                            )
                            stateHelper.showError()
                        }

                        else -> {}
                    }
                }
                .subscribe(),
        )
    }

    /**
     * Screen name and title reported through the ScreenAutoTracker interface.
     */
    override fun getScreenUrl(): String {
        return "genres"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put(
            "\$title",
            "genres",
        )
    }

    /**
     * Compares the target with the adapter positions of the first and last attached children. With
     * positions 10–20 visible, a target of 5 jumps there directly, and 14 is child index 4, whose
     * top offset smooth-scrolls it to the top. A target of 30 jumps there and is recorded as
     * pending.
     */
    fun scrollToPosition(
        recyclerView: EpoxyRecyclerView,
        position: Int,
    ) {
        val firstVisibleChildIndex = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0))
        val lastVisibleChildIndex =
            recyclerView.getChildAdapterPosition(recyclerView.getChildAt(recyclerView.childCount - 1))
        when {
            position <= firstVisibleChildIndex -> {
                // Target is at or above the first visible item.
                recyclerView.scrollToPosition(position)
            }
            position <= lastVisibleChildIndex -> {
                // Target is already visible: move it to the top by its offset.
                val targetIndex = position - firstVisibleChildIndex

                // Child indices count only the attached views, so the range check keeps getChildAt
                // in bounds; an index outside the range leaves the list where it is.
                val child = if (targetIndex in 0 until recyclerView.childCount) {
                    recyclerView.getChildAt(targetIndex)
                } else {
                    null
                }
                if (child != null) {
                    recyclerView.smoothScrollBy(0, child.top)
                }
            }
            else -> {
                // Target is below the visible items; remember it as a pending scroll.
                recyclerView.scrollToPosition(position)
                // The pending target is recorded after the jump, and the flag is raised last.
                pendingScrollPosition = position
                scrollPending = true
            }
        }
    }
}
