/*
 * Shows the reading history as a list and lets the user select entries and delete them. The view
 * model's history stream is mapped into ReadLogItem rows, which the adapter takes by diff or by
 * full replace; the state helper and the toolbar's first menu item then follow the row count. The
 * adapter's selection subject keeps the select-all checkbox and delete label in step, while
 * select-all and delete clicks write into the adapter's selection sets or open the delete dialog.
 * A delete result leaves edit mode. Menu entries are shown and hidden by position, so the menu's
 * item order must match these indexes.
 */
package app.framework.common.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingFragment
import app.framework.common.widgets.DefaultStateHelper
import com.cozyread.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.HistoryListBinding
import app.ui.SpacingItemDecoration
import group.deny.app.data.worker.WorkScheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.BookAndExtension
import app.model.ReadLogItem
import org.json.JSONObject
import com.jakewharton.rxbinding3.view.clicks

class HistoryFragment : BaseBindingFragment<ViewBinding>(), ScreenAutoTracker {

    /**
     * Built by HistoryViewModel.Factory and scoped to this fragment, so it is kept for as long as
     * the fragment exists.
     */
    private val mViewModel by viewModels<HistoryViewModel> { HistoryViewModel.Factory() }

    private val mAdapter by lazy { HistorySelectAdapter() }

    /**
     * Assigned in onViewCreated; reading it before then throws.
     */
    lateinit var mStateHelper: DefaultStateHelper

    /**
     * One dialog per fragment instance; its callback is attached in onViewCreated.
     */
    private val dialog = HistoryDeleteDialog()

    override fun getScreenUrl(): String {
        return "history"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "history")
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding {
        // The container is ignored and the layout is inflated with no parent.
        return HistoryListBinding.bind(inflater.inflate(R.layout.history_frag, null, false))
    }

    val binding
        get() = mBinding as HistoryListBinding

    // The row listeners and the delete callback reach the list's adapter and view model here.
    val adapter get() = mAdapter
    /**
     * Reading value resolves the viewModels delegate on first use, so callers get the same
     * fragment-scoped instance.
     */
    val viewModel: Lazy<HistoryViewModel> = lazy { mViewModel }

    override fun onDestroyView() {
        // Drops every subscription added in onViewCreated so none of them touches this view's
        // binding once it is gone.
        mDisposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Dispatch a small nested scroll to the list's parent
        binding.historyList.isNestedScrollingEnabled = true
        // Nested scrolling is off for the list (see the list setup), so it is switched on only for
        // this dispatch, which reports 24 pixels of unconsumed upward scroll to the parent, and
        // then switched off again.
        binding.historyList.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
        binding.historyList.dispatchNestedScroll(0, -24, 0, 0, null)
        binding.historyList.stopNestedScroll()
        binding.historyList.isNestedScrollingEnabled = false

        // Sends the same nudge again after 300 ms; the isResumed check skips it if the fragment
        // was paused in the meantime.
        binding.historyList.postOnAnimationDelayed({
            if (!isResumed) return@postOnAnimationDelayed
            binding.historyList.isNestedScrollingEnabled = true
            binding.historyList.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            binding.historyList.dispatchNestedScroll(0, -24, 0, 0, null)
            binding.historyList.stopNestedScroll()
            binding.historyList.isNestedScrollingEnabled = false
        }, 300)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.inflateMenu(R.menu.history_manager_menu)
        // Both entries start hidden; index 0 appears only once history with at least one row
        // arrives.
        binding.toolbar.menu.getItem(0).setVisible(false)
        binding.toolbar.menu.getItem(1).setVisible(false)
        // Entering edit mode hides index 0 and shows index 1, and finishing does the reverse, so
        // only one of them is visible at a time.
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_edit -> {
                    setEditMode(true)
                    binding.toolbar.menu.getItem(0).setVisible(false)
                    binding.toolbar.menu.getItem(1).setVisible(true)
                }
                R.id.menu_done -> {
                    setEditMode(false)
                    binding.toolbar.menu.getItem(0).setVisible(true)
                    binding.toolbar.menu.getItem(1).setVisible(false)
                }
            }
            true
        }
        binding.historyList.run {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            // With no item animator, diffed updates apply without animation.
            itemAnimator = null
            adapter = mAdapter
            addItemDecoration(
                SpacingItemDecoration(
                    SpacingItemDecoration.Builder()
                        .apply {
                            leftMargin = 20
                            rightMargin = 20
                            topMargin = 14
                            bottomMargin = 14
                            horizontalSpacing = 14
                            verticalSpacing = 14
                        }
                )
            )
            addOnItemTouchListener(HistoryScrollListener(this@HistoryFragment))
        }
        mStateHelper = DefaultStateHelper(binding.historyListState).apply {
            observeLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetry(getString(R.string.something_went_wrong), {
            })
        }

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        dialog.callback = HistoryDeleteCallback(this)

        addDisposables(
            mAdapter.selection.subject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The emitted value is the selected count: with 3 rows, a count of 3 checks
                    // the box and 2 clears it, and an empty list always shows it checked.
                    binding.selectAll.isChecked = it == mAdapter.data.size || mAdapter.data.size == 0
                    // A count of 0 shows the plain delete label; a count of 2 formats 2 into the
                    // counted label.
                    binding.historyDeleteCb.text = when (it) {
                        0 -> resources.getString(R.string.delete)
                        else -> String.format(resources.getString(R.string.library_select_delete_count), it)
                    }
                }
        )

        addDisposables(
            mViewModel.history
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { list: List<BookAndExtension> ->
                    val items = list.map {
                        // indexPosition is shifted by one, so a stored 0 becomes 1; the fields
                        // after sectionId get fixed zero, empty or null values.
                        ReadLogItem(
                            it.book.id,
                            it.book.name,
                            it.extension.chapterId,
                            it.extension.chapterTitle,
                            it.extension.indexPosition + 1,
                            it.extension.chapterPosition,
                            it.extension.readTime,
                            it.book.cover?.url.orEmpty(),
                            it.book.sectionId,
                            0L,
                            0,
                            "",
                            "",
                            null
                        )
                    }
                    // The first non-empty load replaces the data outright; later loads are diffed
                    // against the current rows with move detection on.
                    if (mAdapter.data.isNotEmpty()) {
                        mAdapter.setNewDiffData(
                            DiffUtil.calculateDiff(HistoryDiffCallback(mAdapter.data, items), true),
                            items
                        )
                    } else {
                        mAdapter.setNewData(items)
                    }
                    if (mAdapter.data.isEmpty()) {
                        mStateHelper.showEmpty()
                    } else {
                        mStateHelper.showContent()
                    }
                    // Editing is offered only while there are rows.
                    binding.toolbar.menu.getItem(0).setVisible(mAdapter.data.size != 0)
                }
        )

        addDisposables(
            mViewModel.deleteResult
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // After a delete, the done entry is hidden and the edit entry stays only if
                    // rows remain; setEditMode also hides the selection bar and clears the
                    // selection.
                    mAdapter.clearSelection()
                    binding.toolbar.menu.getItem(1).setVisible(false)
                    binding.toolbar.menu.getItem(0).setVisible(mAdapter.data.size != 0)
                    setEditMode(false)
                }
                .subscribe()
        )

        addDisposables(
            binding.selectAllGroup.clicks()
                .subscribe {
                    // The checkbox state decides the toggle: checked clears everything, unchecked
                    // selects every row.
                    if (binding.selectAll.isChecked) {
                        binding.selectAll.isChecked = false
                        mAdapter.clearSelection()
                    } else {
                        binding.selectAll.isChecked = true
                        // With 4 rows this adds all 4 book ids and positions 0 to 3, then emits 4
                        // so the subscriber above updates the checkbox and the delete label; every
                        // row is redrawn to show its new state.
                        mAdapter.selectedIds.addAll(mAdapter.data.map { it.bookId })
                        (0 until mAdapter.data.size).toCollection(mAdapter.selectedPositions)
                        mAdapter.selection.subject.onNext(mAdapter.data.size)
                        mAdapter.notifyDataSetChanged()
                    }
                }
        )

        addDisposables(
            binding.historyDelete.clicks()
                .subscribe {
                    // Nothing happens when no row is selected.
                    if (mAdapter.selectedIds.isNotEmpty()) {
                        dialog.show(parentFragmentManager, getString(R.string.library_delete_history_dialog_hint))
                    }
                }
        )

        // A history pull is requested each time the view is created.
        WorkScheduler.bookHistoryPull()
    }

    /**
     * Both entering and leaving edit mode start with an empty selection.
     */
    fun setEditMode(edit: Boolean) {
        binding.selectGroup.visibility = if (edit) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mAdapter.editMode = edit
        mAdapter.clearSelection()
    }

    companion object {

        const val INITIAL_VALUE = 0
    }
}
