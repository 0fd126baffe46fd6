/*
 * Shows the user's bookshelf as a three-column grid with a toolbar for browsing history, a "more"
 * sheet (downloads, unlocked, filter, sort, remove marks) and an edit mode for selecting, deleting
 * and drag-sorting books. onViewCreated wires the toolbar, list, empty and error states, and
 * banner header, then subscribes to the view models' streams on the main thread; every disposable
 * goes into mDisposables, which onDestroyView clears. Edit mode is entered and left only through
 * setSelectMode, which pushes the shelf on exit, swaps the banner header, toggles the selection
 * bar and drag helper, and schedules the guides. updateMenu, the back callback, the cancel item
 * and the navigation flag all leave edit mode by calling it. A login broadcast makes the view
 * model request the shelf and act operations again.
 */
package app.framework.common.ui.library

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import app.framework.common.BaseBindingFragment
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.activitycenter.ActivityCenterActivity
import app.framework.common.ui.history.HistoryActivity as BrowsingHistoryActivity
import app.framework.common.ui.download.DownloadTask
import app.framework.common.ui.download.manage.ChapterDownloadManageActivity as DownloadMainActivity
import app.framework.common.ui.subscribe.record.SubscribeRecordActivity as UnlockedActivity
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.library.dialog.LibraryFilterDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.library.dialog.LibraryRecommendDialog
import app.framework.common.ui.library.dialog.LibrarySortDialog
import app.framework.common.ui.main.MainViewModel
import app.framework.common.widgets.DefaultStateHelper
import app.link.DeepLinkRouter

import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.cozyread.app.R
import com.jakewharton.rxbinding3.view.clicks
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.elritix.domain.model.ActOperation

import app.ui.binding.ShelfEditBinding

import group.deny.app.analytics.AnalyticsTracker as AppAnalytics
import group.deny.app.data.worker.WorkScheduler
import group.deny.highlight.HighlightHolder
import group.deny.highlight.HighlightImpl

import app.highlight.HighlightParams

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.launch

import app.model.ActOperationList
import app.model.BookShelfItem
import app.model.ExtendBookShelf
import app.model.Recommend
import app.model.BookDetailViewPagerInfo

import org.json.JSONObject

import elritix.io.component.widget.BannerView

/**
 * Besides the shelf screen, it answers LibraryEventListener through onBookAction and
 * ScreenAutoTracker by reporting "library" as both screen URL and title.
 */
class LibraryFragment : BaseBindingFragment<ShelfEditBinding>(),
    LibraryEventListener,
    ScreenAutoTracker {

    /**
     * The adapter's rows are ExtendBookShelf items; it also holds the selected book ids, the edit
     * mode flag and the selection count stream.
     */
    internal val mAdapter by lazy { LibrarySelectAdapter() }
    /**
     * One dialog instance is reused for every delete, so its onDelete is reassigned on each delete
     * click.
     */
    internal val mDeleteDialog by lazy { LibraryDeleteDialog() }
    internal val mViewModel: LibraryViewModel by viewModels { LibraryViewModel.Factory() }
    internal val libraryItemDecoration by lazy { LibraryItemDecoration() }

    internal val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.Factory()
        ).get(
            SensorsAnalyticsViewModel::class.java
        )
    }

    /**
     * Built with the activity as owner, so it is the instance shared through the activity rather
     * than one per fragment; it carries tab selection, the edit flag stream and tab reselection
     * positions.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            MainViewModel.Factory()
        ).get(
            MainViewModel::class.java
        )
    }

    /**
     * Assigned in onViewCreated; onDestroyView drops its status layout, so it must not be used
     * after the view is gone.
     */
    internal lateinit var mStateHelper: DefaultStateHelper
    /**
     * Created per view in onViewCreated and attached only while editing with the default filter
     * and sort 10; detached on leaving edit mode and in onDestroyView.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper
    /**
     * The holder of the long-click guide now on screen, cleared before a new one replaces it.
     */
    private var highlightGuide: HighlightHolder? = null
    /**
     * Inflated once per view; added to the adapter as header while not editing and only if the act
     * list is non-empty.
     */
    internal lateinit var headerBannerView: CardView
    /**
     * Null unless something assigns it; while null, onResume and onPause leave the visibility
     * tracker alone.
     */
    internal var epoxyRecyclerView: EpoxyRecyclerView? = null
    internal val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    internal var presenter: BookDetailViewPagerInfo? = null

    /**
     * When true, onResume shows the long-click guide again after 200 ms; dismissing that guide
     * resets it.
     */
    private var pendingRefresh: Boolean = false

    private var longClickGuideShown = false

    /**
     * Once true, setSelectMode no longer schedules the long-click guide.
     */
    internal var dragGuideShown = false

    /**
     * When true, edit mode neither attaches the drag helper nor shows the drag guide.
     */
    internal var dragDisabled = false

    private var touchEnabled = false

    /**
     * Inflated in onViewCreated; its action button switches the main screen to tab 1.
     */
    internal lateinit var emptyView: View

    /**
     * Only its act list is read here: a non-empty list makes setSelectMode remove or restore the
     * banner header.
     */
    internal var shelfData: ActOperationList? = null

    /**
     * True while the shelf is in select mode; assigned only by setSelectMode.
     */
    var editing = false

    var autoLoad = true

    // Set once the shelf's first list is shown and scrolled to its start; the banner header and
    // the first list's setup happen only before.
    internal var isLoaded = false
    internal var scrollPending = false
    internal var clickedMenu = false
    internal var migrationWarningShown = false
    internal var subscribed = false

    /** The pending scroll of the first list: the shelf shows from its start, and the first load is done. */
    internal fun scrollToFirst() {
        // Called after the first list is laid out; the binding is touched only while the view
        // still exists, as the call can come late.
        scrollPending = false
        isLoaded = true
        if (!isViewDestroyed) mBinding.shelfList.scrollToPosition(0)
    }

    /**
     * Registered at the end of onViewCreated and unregistered in onDestroyView, so it only fires
     * while the view exists.
     */
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            // Clearing first drops every earlier view-model subscription, including any
            // DownloadTask that onBookAction added there, before the shelf, act operations and
            // menu clicks are requested afresh.
            mViewModel.disposables.clear()
            val model = mViewModel
            model.requestBookshelf()
            model.requestActOperation()
            model.observeMenuClicks()
        }
    }

    /**
     * Opens the "more" sheet with the current filter, sort and count of marked books; with five
     * rows of which two have isCrid true, mark_count is 2.
     */
    private fun showMoreDialog(view: View) {
        val cridCount = if (mAdapter.data.isNotEmpty()) mAdapter.data.count { it.book.isCrid } else 0
        // Filter and sort are read once here, so the filter and sort dialogs opened from this
        // sheet start from the values at the time it opened.
        val filter = mViewModel.filter
        val sort = mViewModel.sort
        LibraryMoreDialog().apply {
            arguments = bundleOf(
                "filter" to filter,
                "sort" to sort,
                "mark_count" to cridCount
            )
            onOpenDownLoad = {
                startActivity(Intent(requireContext(), DownloadMainActivity::class.java))
            }
            onOpenUnlocked = {
                LibraryFragmentShowMoreDialogClosure1x2(this@LibraryFragment, this)()
            }
            // Each sub-dialog is shown on the child fragment manager, and its choice goes straight
            // to the view model.
            onFilter = {
                LibraryFilterDialog().apply {
                    arguments = bundleOf("filter_type" to filter)
                    onFilterType = { mViewModel.selectFilter(it) }
                }.show(childFragmentManager, null)
            }
            onSort = {
                LibrarySortDialog().apply {
                    arguments = bundleOf("SORT_type" to sort)
                    onSortTypeChanged = { mViewModel.selectSort(it) }
                }.show(childFragmentManager, null)
            }
            onRemoveMark = {
                LibraryFragmentShowMoreDialogClosure1x5(this@LibraryFragment)()
            }
        }.show(childFragmentManager, "LibraryMoreDialog")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Points the drag guide at the first row's cover. It does nothing while the fragment is hidden
     * or detached, or when no cover view is found at position 0.
     */
    internal fun showDragGuide() {
        if (!this.isVisible || isDetached) {
            return
        }
        val layoutManager = mBinding.shelfList.layoutManager
        val child = layoutManager?.findViewByPosition(0)
        var coverWrap = child?.findViewById<CardView>(R.id.item_shelf_cover_wrap)
        // 封面不可见时改用文件夹封面
        if (coverWrap == null || (child != null && child.visibility != View.VISIBLE)) {
            coverWrap = child?.findViewById(R.id.item_shelf_cover_wrap_folder)
        }
        if (coverWrap != null) {
            // Scrolls to the start so the highlighted cover is the one on screen.
            mBinding.shelfList.scrollToPosition(0)
            // Recorded both in memory and in settings, so the delayed check in setSelectMode won't
            // show it twice.
            dragGuideShown = true
            mViewModel.settings.setDragGuideShown()
            val impl = HighlightImpl(requireActivity())
            impl.highlight(LibraryFragmentShowDragGuideClosure1x1x1(AtomicReference(coverWrap)))
            impl.onDismissCallback = {
                LibraryFragmentShowDragGuideClosure1x1x2(this)()
            }
            impl.show()
        }
    }

    /**
     * Runs in lifecycleScope, so the tab switch is dropped if the fragment's lifecycle ends first.
     */
    private fun onEmptyActionClick(view: View) {
        lifecycleScope.launch {
            mainViewModel.selectTab(1)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Takes the last visible row as position / spanCount and compares row × item height with that
     * item's top. With 3 columns, position 7 is row 2; at height 300 and top 600, 2 × 300 − 600 =
     * 0, so the result is false. It also returns false when no view is found; the cast requires
     * the grid layout set in onViewCreated.
     */
    private fun isLastItemPartiallyVisible(view: RecyclerView): Boolean {
        val layoutManager = view.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount
        val lastItemPosition = layoutManager.findLastVisibleItemPosition()
        val rowsVisible = lastItemPosition / spanCount
        val lastVisibleView = layoutManager.findViewByPosition(lastItemPosition)
        return lastVisibleView != null && rowsVisible * lastVisibleView.height - lastVisibleView.top != 0
    }

    /**
     * Leaves edit mode through setSelectMode(false), which clears editing before the branch below
     * is chosen; the edit item shows only when the shelf has at least one row.
     */
    fun updateMenu() {
        setSelectMode(false)
        if (!editing) {
            mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).isVisible = true
            mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_more).isVisible = true
            mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = mAdapter.data.size != 0
            mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible = false
        } else {
            mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).isVisible = false
            mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_more).isVisible = false
            mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = mAdapter.data.size != 0
            mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible = true
        }
    }

    /**
     * Highlights the first book after any header: with the banner header present the target is
     * position 1, without it position 0. The flag is set even when no cover view is found.
     */
    fun showLongClickGuide() {
        longClickGuideShown = true
        val offset = if (mAdapter.headerLayoutCount > 0) 1 else 0
        val layoutManager = mBinding.shelfList.layoutManager
        val child = layoutManager?.findViewByPosition(offset)
        var coverWrap = child?.findViewById<CardView>(R.id.item_shelf_cover_wrap)
        // 封面不可见时改用文件夹封面
        if (coverWrap == null || (child != null && child.visibility != View.VISIBLE)) {
            coverWrap = child?.findViewById(R.id.item_shelf_cover_wrap_folder)
        }
        if (coverWrap != null) {
            mViewModel.settings.setLongClickGuideShown()
            // Clears the previous holder before creating a new one, so two long-click guides never
            // stack.
            highlightGuide?.clear()
            val holder = HighlightHolder(requireActivity())
            holder.addBlock(LibraryFragmentShowLongClickGuideClosure1x1(AtomicReference(coverWrap)))
            val impl = holder.highlightImpl
            // Dismissal resets both flags, so onResume won't bring the guide back.
            impl.onDismissCallback = {
                longClickGuideShown = false
                pendingRefresh = false
            }
            highlightGuide = holder
            impl.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.inflateMenu(R.menu.bookshelf_manager_menu)
        mBinding.toolbar.menu.apply {
            // The edit item's first visibility comes from the shared main view model, not from
            // whether the shelf has rows.
            findItem(R.id.bookshelf_manager_edit).isVisible = mainViewModel.editEnabled
            findItem(R.id.bookshelf_manager_cancel).isVisible = false
            // The more, history and edit items react through their action views; the toolbar's
            // item listener below only handles cancel.
            findItem(R.id.bookshelf_manager_more).actionView?.setOnClickListener {
                showMoreDialog(it)
            }
            findItem(R.id.bookshelf_manager_histroy).actionView?.setOnClickListener {
                startActivity(Intent(requireContext(), BrowsingHistoryActivity::class.java))
                // Reports the section entry with the current page's two info fields, the history
                // screen as next page and entrance way "1".
                val currentPage = SensorsAnalyticsService.getCurrentPageInfo()
                val map = mutableMapOf<String, String>()
                map["current_page"] = currentPage[0]
                map["current_page_name"] = currentPage[1]
                map["next_page"] = SensorsAnalyticsService.getScreenUrl(requireActivity())
                map["entrance_ways"] = "1"
                saViewModel.track("sense_homepage_enter_section_click", map)
            }
            // Enters edit mode only from normal mode and swaps the edit item for cancel.
            findItem(R.id.bookshelf_manager_edit).actionView?.setOnClickListener {
                if (!editing) {
                    setSelectMode(true)
                    findItem(R.id.bookshelf_manager_edit).isVisible = false
                    findItem(R.id.bookshelf_manager_cancel).isVisible = true
                }
            }
        }
        // Cancel is consumed (true) even when not editing; every other item returns false.
        mBinding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.bookshelf_manager_cancel -> {
                    if (editing) {
                        updateMenu()
                    }
                    true
                }
                else -> {
                    false
                }
            }
        }

        // Three columns; header and empty view are both enabled on the adapter before it is set.
        mBinding.shelfList.isNestedScrollingEnabled = false
        mBinding.shelfList.layoutManager = GridLayoutManager(requireContext(), 3)
        mAdapter.setHeaderAndEmpty(true)
        mBinding.shelfList.adapter = mAdapter
        mAdapter.openLoadAnimation()
        mBinding.shelfList.addItemDecoration(libraryItemDecoration)
        mBinding.shelfList.addOnScrollListener(ShelfScrollListener(this))
        mBinding.shelfList.addOnScrollListener(ShelfScrollStateListener(this))
        // A long press on a book opens its info sheet.
        mBinding.shelfList.addOnItemTouchListener(BookLongClickListener(this))
        // A tap opens the book in the reader (in edit mode it selects it).
        mBinding.shelfList.addOnItemTouchListener(LibraryItemClickListener(this))
        // Tied to the view lifecycle; the error state's retry action does nothing.
        val helper = DefaultStateHelper(mBinding.libraryListState)
        helper.observeLifecycle(viewLifecycleOwner)
        helper.setEmptyContent(R.drawable.bg_library_empty, getString(R.string.desc_empty_library))
        helper.showErrorWithRetry(getString(R.string.something_went_wrong)) {
        }
        mStateHelper = helper
        // Inflated against the list for layout params but not attached to it.
        emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.library_state_layout_empty, mBinding.shelfList, false)
        emptyView.findViewById<TextView>(R.id.state_empty_action)!!.setOnClickListener {
            onEmptyActionClick(it)
        }

        // The banner item is cast to this fragment's BannerItem, so the banner must be given only
        // those; a tap opens its act URL through the deep-link router.
        headerBannerView = layoutInflater.inflate(R.layout.library_header_layout, mBinding.shelfList, false) as CardView
        headerBannerView.findViewById<BannerView>(R.id.library_recommend_banner)!!
            .setOnItemClickListener(object : BannerView.OnItemClickListener {
                override fun onItemClick(position: Int, bannerItem: Any) {
                    DeepLinkRouter.openUrl(requireContext(), (bannerItem as BannerItem).data.actUrl)
                }
            })
        itemTouchHelper = ItemTouchHelper(LibraryDragCallback(mAdapter, this))

        mBinding.toolbar.setNavigationOnClickListener {
            startActivity(Intent(context, ActivityCenterActivity::class.java))
        }

        mViewModel.checkExistsTourists(requireContext())

        // Each stream below is hidden from casting back to a subject, observed on the main thread
        // and its disposable kept in mDisposables until onDestroyView.
        mViewModel.warningSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                LibraryFragmentEnsureSubscribeWarningClosure(this)(it)
            }
            .subscribe()
            .apply {
                mDisposables.add(this)
            }

        mViewModel.clickMenuItemSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                LibraryFragmentEnsureSubscribeClickMenuItemClosure(this)(it)
            }
            .subscribe()
            .apply {
                mDisposables.add(this)
            }

        mAdapter.selection.countSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                LibraryFragmentEnsureSubscribeCountClosure(this)(it)
            }
            .apply {
                mDisposables.add(this)
            }

        mViewModel.bookshelfSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                LibraryFragmentEnsureSubscribeBookshelfClosure(this)(it)
            }
            .subscribe()
            .apply {
                mDisposables.add(this)
            }

        mViewModel.deleteResultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                LibraryFragmentEnsureSubscribeDeleteResultClosure(this)(it)
            }
            .subscribe()
            .apply {
                mDisposables.add(this)
            }

        // Empty recommendation results are filtered out, so the dialog and list closures only see
        // books.
        mViewModel.recommendDialogSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.books.isNotEmpty() }
            .subscribe {
                LibraryFragmentEnsureSubscribeRecommendDialogClosure2(this)(it)
            }
            .apply {
                mDisposables.add(this)
            }

        mViewModel.recommendListSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.books.isNotEmpty() }
            .subscribe {
                LibraryFragmentEnsureSubscribeRecommendListClosure2(this)(it)
            }
            .apply {
                mDisposables.add(this)
            }

        // Select-all toggles: any unselected row gets selected; only when every row was already
        // selected is the selection cleared. With three rows, two selected, the third is added and
        // all stay selected; with all three selected, all are cleared.
        mBinding.shelfSelectAll
            .clicks()
            .subscribe {
                var addAll = true
                mAdapter.data.forEach { item ->
                    if (!item.isSelected) {
                        item.isSelected = true
                        addAll = false
                    }
                }
                if (addAll) {
                    mAdapter.clearSelection()
                }
                mAdapter.notifyDataSetChanged()
            }
            .apply {
                mDisposables.add(this)
            }

        mBinding.shelfDelete
            .clicks()
            .subscribe {
                // Nothing opens unless at least one row is selected.
                val deleteIds = mAdapter.data.filter { item -> item.isSelected }.map { item -> item.book.bookId }
                if (deleteIds.isEmpty()) return@subscribe
                mDeleteDialog.onDelete = {
                    LibraryFragmentEnsureSubscribeDeleteConfirm(this)(it)
                }
                // The hint string is used as the dialog's fragment tag.
                mDeleteDialog.show(childFragmentManager, getString(R.string.library_delete_dialog_hint))
            }
            .apply {
                mDisposables.add(this)
            }

        mViewModel.actSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                LibraryFragmentEnsureSubscribeActOperationClosure(this)(it)
            }
            .apply {
                mDisposables.add(this)
            }

        // Drops flags that follow the last passed one within the throttle window before checking
        // them.
        mainViewModel.flagObservable
            .throttleFirst(1000, TimeUnit.MICROSECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Leaves editing when the navigation is shown again (true); the false that
                // setSelectMode sends on entering editing must not end it at once.
                if (editing && it) {
                    updateMenu()
                }
            }
            .subscribe()
            .apply {
                mDisposables.add(this)
            }

        mViewModel.downloadSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mAdapter.setDownloaded(it)
            }
            .subscribe()
            .apply {
                mDisposables.add(this)
            }

        mViewModel.removeUpdateMarkSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                LibraryFragmentEnsureSubscribeRemoveUpdateMarkClosure(this)(it)
            }
            .subscribe()
            .apply {
                mDisposables.add(this)
            }

        // A second tap on the shelf's tab brings the shelf back to its start.
        mainViewModel.positionObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                LibraryFragmentEnsureSubscribeClickNavigationClosure(this)(it)
            }
            .apply {
                mDisposables.add(this)
            }

        // Schedules a shelf pull on each view creation; the matching push happens when edit mode
        // is left.
        WorkScheduler.bookshelfPull()

        // Registered on the application context, matching the unregister call in onDestroyView.
        LocalBroadcastManager.getInstance(requireContext().applicationContext)
            .registerReceiver(loginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
    }

    /**
     * The single switch between normal and edit mode; callers may pass the current mode again,
     * which still clears the selection and reschedules guides.
     */
    fun setSelectMode(selectable: Boolean) {
        // 如果是选择模式返回到非选择模式
        if (editing && !selectable) {
            // Pushes the shelf only on the editing-to-normal change, not on every call with false.
            WorkScheduler.bookshelfPush()
        }
        // editing is assigned before the flag is sent, so an observer reading it already sees the
        // new mode; entering edit mode sends false, leaving sends true.
        editing = selectable
        mainViewModel.flagSubject.onNext(selectable != true)
        // 隐藏时移除头部，展示时加入头部
        if (shelfData?.actList?.isNotEmpty() == true) {
            // Entering edit mode removes the banner header and tells the decoration there is none;
            // leaving adds it back only if no header is present, avoiding a duplicate, then
            // scrolls to the start unless isLastItemPartiallyVisible returns true.
            if (selectable) {
                libraryItemDecoration.hasHeader = false
                mAdapter.removeAllHeaderView()
            } else {
                libraryItemDecoration.hasHeader = true
                if (mAdapter.headerLayoutCount == 0) {
                    mAdapter.addHeaderView(headerBannerView)
                }
                if (!isLastItemPartiallyVisible(mBinding.shelfList)) {
                    mBinding.shelfList.smoothScrollToPosition(0)
                }
            }
        }
        // 展示工具箱
        mBinding.selectGroup.visibility = if (selectable) View.VISIBLE else View.GONE
        // Every switch resets the adapter's selection, so no choice carries over between edit
        // sessions.
        mAdapter.editMode = selectable
        mAdapter.clearSelection()
        // The long-click guide comes 500 ms later, only in edit mode, when the drag guide hasn't
        // been shown in this instance and settings say the long-click guide hasn't been shown.
        if (!dragGuideShown && !mViewModel.settings.isLongClickGuideShown() && editing) {
            mBinding.shelfList.postDelayed({
                showLongClickGuide()
            }, 500)
        }
        // Drag sorting works only for filter 0 and sort 10; any other filter or sort, or leaving
        // edit mode, detaches the helper.
        if (selectable && !dragDisabled && mViewModel.filter == 0 && mViewModel.sort == 10) {
            itemTouchHelper.attachToRecyclerView(mBinding.shelfList)
        } else {
            itemTouchHelper.attachToRecyclerView(null)
        }
        // The conditions are checked again after 200 ms because editing, filter or sort may have
        // changed in between.
        mBinding.shelfList.postDelayed({
            if (editing && !mViewModel.settings.isDragGuideShown() && !dragDisabled && mViewModel.filter == 0 && mViewModel.sort == 10) {
                showDragGuide()
            }
        }, 200)
    }

    /**
     * Inflated without attaching; the fragment machinery adds the root.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ShelfEditBinding =
        ShelfEditBinding.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tied to this fragment's lifecycle. While editing, back leaves edit mode; otherwise the
        // callback disables itself and dispatches back again so the next handler runs.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (editing) {
                    updateMenu()
                } else {
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    override fun onRefresh() {

    }

    /**
     * Subscriptions are dropped before the view is torn down, then the state layout reference,
     * drag helper and login receiver are released.
     */
    override fun onDestroyView() {
        mDisposables.clear()
        super.onDestroyView()
        mStateHelper.statusLayout = null
        itemTouchHelper.attachToRecyclerView(null)
        LocalBroadcastManager.getInstance(requireContext().applicationContext)
            .unregisterReceiver(loginReceiver)
    }

    /**
     * The exposure tracker is detached while paused and attached again in onResume.
     */
    override fun onPause() {
        super.onPause()

        epoxyRecyclerView?.let {
            epoxyVisibilityTracker.detach(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // 曝光埋点
        epoxyRecyclerView?.let {
            epoxyVisibilityTracker.attach(it)
        }
        // Shows the long-click guide again 200 ms after resuming if it was left pending.
        if (pendingRefresh) {
            mBinding.shelfList.postDelayed({
                showLongClickGuide()
            }, 200)
        }
    }

    override fun getScreenUrl(): String = "library"

    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "library")

    /**
     * Runs a DownloadTask on the IO scheduler with the view model, folder name, position, type and
     * 1, keeping its disposable in the view model's disposables, then logs a drag-sort event to
     * both analytics trackers.
     */
    override fun onBookAction(position: Int, type: Int, folderName: String) {
        val viewModel = mViewModel
        viewModel.disposables.add(
            Completable.fromAction(DownloadTask(viewModel, folderName, position, type, 1))
                .subscribeOn(Schedulers.io())
                .subscribe()
        )
        AppAnalytics.mFbLogger.logEvent("lib_drag_sort", null)
        AppAnalytics.mAnalytics.logLibDragSort()
    }

    /**
     * Wraps an act operation for the header banner; the image comes from it, and data exposes it
     * to the click handler.
     */
    class BannerItem(private val act: ActOperation) : BannerView.BannerItem<ActOperation> {
        val data: ActOperation get() = act

        override fun getActOperation(): ActOperation = act

        override fun getImageUrl(): String = act.image
    }

    // A shelf row is selected while its book id is in the adapter's selection (the checkbox's
    // state); the count goes out on the selection subject.
    private var ExtendBookShelf.isSelected: Boolean
        get() = mAdapter.selectedIds.contains(bookShelf.bookId)
        set(value) {
            // Adds or removes the book id, then emits the new size; selecting three rows in turn
            // emits 1, 2, 3.
            if (value) mAdapter.selectedIds.add(bookShelf.bookId) else mAdapter.selectedIds.remove(bookShelf.bookId)
            mAdapter.selection.subject.onNext(mAdapter.selectedIds.size)
        }

    /**
     * Shorthand for the row's underlying shelf entry.
     */
    private val ExtendBookShelf.book get() = bookShelf

    // The update mark that "remove marks" clears.
    private var BookShelfItem.isCrid
        get() = bookUpdateState
        set(value) {
            bookUpdateState = value
        }

    /**
     * Shorthands for the recommendation books, the act list and an act's URL used above.
     */
    private val Recommend.books get() = data

    private val ActOperationList.actList get() = list

    private val ActOperation.actUrl get() = url


    /**
     * Helpers reached without an instance, forwarding to the given fragment.
     */
    companion object {
        const val DEFAULT_TYPE = 0

        /** Whether the list shows its start (it can't scroll further up). */
        fun isAtTop(list: RecyclerView) = !list.canScrollVertically(-1)

        /** The empty shelf's action, as the shared click handler calls it. */
        fun onEmptyActionClick(fragment: LibraryFragment, view: View) = fragment.onEmptyActionClick(view)

        /** The downloads entry, as the shared click handler calls it: opens the download manager. */
        fun onOpenDownLoad(fragment: LibraryFragment, view: View) {
            fragment.startActivity(Intent(fragment.requireContext(), DownloadMainActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
