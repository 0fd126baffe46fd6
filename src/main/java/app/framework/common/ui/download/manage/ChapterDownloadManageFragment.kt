/*
 * Shows the downloads from DownloadManageViewModel in a RecyclerView, with an edit mode for
 * picking items to delete and an empty state that shows recommendations instead. onViewCreated
 * first sets up the toolbar menu, state helper and list, then subscribes on the main thread to the
 * adapter's selected-count stream and to the view model's downloads, recommends, refresh and
 * scroll-position streams, keeping each subscription in the fragment's disposables. The adapter's
 * selectedIds, checkedIds and selectedCount are shared state: this fragment changes them, and so
 * can the list listeners that are handed this fragment. Deleting goes through a confirmation
 * dialog that calls the view model and may change DownloadChaptersWorkerNovelCat's shared
 * downloadState.
 */
package app.framework.common.ui.download.manage

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.LambdaConsumer
import app.framework.common.ThrowableConsumer
import app.framework.common.ui.activitycenter.LambdaAdapter
import androidx.viewbinding.ViewBinding
import com.jakewharton.rxbinding3.view.clicks
import app.framework.common.ui.activitycenter.CallbackWrapper
import app.framework.common.ui.download.onPositiveClick
import app.framework.common.ui.bookdetail.IndexedActionConsumer
import app.framework.common.ui.bookdetail.IndexedConsumer
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.DownloadListBinding
import com.cozyread.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat
import io.reactivex.internal.functions.Functions
import org.json.JSONObject
import java.util.Locale

class ChapterDownloadManageFragment : BaseBindingFragment<ViewBinding>(), ScreenAutoTracker {
    companion object {
        const val INDEX: Int = 0
        const val INIT_MARKER: Int = 0

        fun newInstance(bookId: Int) = ChapterDownloadManageFragment().apply {
            arguments = Bundle().apply { putInt("book_id", bookId) }
        }

        /**
         * Reads listBinding, so it only works once the fragment's binding has been created.
         */
        fun bindingOf(fragment: ChapterDownloadManageFragment) = fragment.listBinding
    }

    /**
     * Falls back to 0 when there are no arguments or no "book_id" key, for example when the
     * fragment was not built through newInstance.
     */
    private val currentBookId: Int by lazy {
        arguments?.getInt("book_id", 0) ?: 0
    }
    
    /**
     * Scoped to this fragment and built by a factory that gets the book id, so arguments must be
     * set before the first access.
     */
    val mViewModel: DownloadManageViewModel by lazy {
        ViewModelProvider(this, DownloadManageViewModel.Factory(currentBookId)).get(DownloadManageViewModel::class.java)
    }

    private val saViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory()).get(SensorsAnalyticsViewModel::class.java)
    }

    val mAdapter: DownloadSelectAdapter by lazy(ChapterDownloadManageFragmentMAdapterClosure2)

    val mEmptyAdapter by lazy(ChapterDownloadManageFragmentMEmptyAdapterClosure2)
    
    lateinit var mStateHelper: DefaultStateHelper

    // The list's listeners and the shared click bags reach its parts under these names.
    val viewModel get() = mViewModel
    fun getSelectAdapter() = mAdapter
    /**
     * lazyOf wraps a value that is already there, so each read forces mEmptyAdapter and returns a
     * new, already-initialized Lazy.
     */
    val recommendAdapter: Lazy<DownloadListEmptyRecommendAdapter> get() = lazyOf(mEmptyAdapter)
    val mSensorsAnalyticsViewModel get() = saViewModel

    /**
     * The cast holds because getViewBinding always returns a DownloadListBinding.
     */
    val listBinding: DownloadListBinding
        get() = mBinding as DownloadListBinding

    /**
     * Leaving or entering edit mode always drops the current selection, so no selection carries
     * over between modes.
     */
    fun setEditMode(editMode: Boolean) {
        listBinding.selectGroup.visibility = if (editMode) View.VISIBLE else View.GONE
        mAdapter.editMode = editMode
        mAdapter.clearSelection()
    }

    override fun getScreenUrl(): String {
        return "download_list"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "download_list")
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // attachToRoot is false because the fragment machinery adds the returned root view itself.
        return DownloadListBinding.bind(inflater.inflate(R.layout.download_manage_layout, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listBinding.toolbar.inflateMenu(R.menu.download_manager_menu)
        // Menu positions 0 and 1 are switched together with the edit and complete actions below,
        // so the menu resource must keep that item order; both start hidden until data arrives.
        listBinding.toolbar.menu.getItem(0).setVisible(false)
        listBinding.toolbar.menu.getItem(1).setVisible(false)
        listBinding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.edit_menu -> {
                    setEditMode(true)
                    listBinding.toolbar.menu.getItem(0).setVisible(false)
                    listBinding.toolbar.menu.getItem(1).setVisible(true)
                }
                R.id.complete_menu -> {
                    setEditMode(false)
                    listBinding.toolbar.menu.getItem(0).setVisible(true)
                    listBinding.toolbar.menu.getItem(1).setVisible(false)
                }
            }
            // Returning true marks every menu click as handled, including ids not matched above.
            return@setOnMenuItemClickListener true
        }
        listBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        mStateHelper = DefaultStateHelper(listBinding.listState).apply {
            observeLifecycle(this@ChapterDownloadManageFragment.getViewLifecycleOwner())
            val defaultEmptyImageRes = R.drawable.img_list_empty_state
            setEmptyContent(defaultEmptyImageRes, "")
            showErrorWithRetry(getString(R.string.something_went_wrong)) {
            }
        }

        listBinding.downloadList.layoutManager = LinearLayoutManager(requireContext())
        listBinding.downloadList.adapter = mAdapter
        listBinding.downloadList.addItemDecoration(DownloadListDecoration(this))
        listBinding.downloadList.addOnScrollListener(DownloadListScrollListener(this))
        listBinding.downloadList.addOnItemTouchListener(ChapterItemClickListener(this))
        listBinding.downloadList.addOnItemTouchListener(DownloadCancelClickListener(this))

        val countSubject = mAdapter.selectedCount.subject
        // Each new selected count updates the select-all box and the delete button on the main
        // thread.
        addDisposables(countSubject.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ count: Int? ->
                listBinding.selectAllCheckBox.isChecked = (count == mAdapter.data.size ||
                        (mAdapter.data.size == 0))
                if (count == 0) {
                    listBinding.deleteCheckBox.setTextColor(Color.parseColor("#FFCCCCCC"))
                    listBinding.deleteCheckBox.setButtonDrawable(R.drawable.ic_download_list_delete_gray)
                    // With nothing selected the delete button is greyed, labelled with plain
                    // lowercase text and disabled.
                    listBinding.deleteCheckBox.text = getString(R.string.delete).lowercase(Locale.ROOT)
                    listBinding.deleteCheckBox.isEnabled = false
                } else {
                    listBinding.deleteCheckBox.setTextColor(Color.parseColor("#FF333333"))
                    listBinding.deleteCheckBox.setButtonDrawable(R.drawable.ic_download_list_delete)
                    // The label's format string is filled with the count, so 3 selected rows put 3
                    // into the download_delete_num text.
                    listBinding.deleteCheckBox.text = String.format(getString(R.string.download_delete_num),count)
                    listBinding.deleteCheckBox.isEnabled = true
                }
            }))

        // Toggles select-all based on the checkbox state as it was before the click.
        addDisposables(listBinding.selectAllGroup.clicks()
            .subscribe(LambdaConsumer(10, { view: Any? ->
                if (listBinding.selectAllCheckBox.isChecked) {
                    listBinding.selectAllCheckBox.isChecked = false
                    mAdapter.clearSelection()
                } else {
                    listBinding.selectAllCheckBox.isChecked = true
                    // selectedIds holds book ids, while checkedIds holds row positions.
                    val ids = mAdapter.data.map {
                        it.bookId
                    }
                    mAdapter.selectedIds.addAll(ids)
                    // For 3 rows this adds positions 0, 1 and 2, then pushes a count of 3, which
                    // makes the count subscriber above enable delete.
                    mAdapter.checkedIds.addAll(0 until mAdapter.data.size)
                    mAdapter.selectedCount.subject.onNext(mAdapter.data.size)
                    mAdapter.notifyDataSetChanged()
                }
            })))

        // The consumers below run as side effects of an otherwise empty subscription
        val downloads = mViewModel.downloads
        val downloadsObservable = downloads.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        mDisposables.add(downloadsObservable.doOnNext({
            // An empty list switches to the recommendation state and hides the edit item; the
            // adapter keeps whatever data it held before.
            if (it.isEmpty()) {
                mStateHelper.showEmptyRecommend()
                listBinding.toolbar.menu.getItem(0).setVisible(false)
            } else {
                mAdapter.setNewData(it)
                mStateHelper.showContent()
                // The edit item is shown again only when the complete item is hidden, so new data
                // during edit mode does not show both items.
                if (!listBinding.toolbar.menu.getItem(1).isVisible)
                    listBinding.toolbar.menu.getItem(0).setVisible(true)
            }
        }).subscribe())

        val recommends = mViewModel.recommends
        val sensorsObservable = recommends.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        // Recommendations are handled by a separate consumer that is given this fragment.
        mDisposables.add(sensorsObservable.subscribe(ChapterDownloadManageFragmentEnsureSubscribeRecommendClosure(this)))

        val refreshSubject = mViewModel.refreshSubject
        // After a refresh the screen returns to normal mode: the selection is cleared, complete is
        // hidden, and edit is shown only if the adapter still has rows.
        addDisposables(refreshSubject.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(ThrowableConsumer(11){
            mAdapter.clearSelection()
            listBinding.toolbar.menu.getItem(1).setVisible(false)
            listBinding.toolbar.menu.getItem(0).setVisible(mAdapter.data.isNotEmpty())
            setEditMode(false)
        }).subscribe()
        )

        val scrollPositionSubject = mViewModel.scrollPositionSubject
        addDisposables(scrollPositionSubject.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext {
            // Positions come from the view model, and the list jumps to them without a smooth
            // scroll.
            listBinding.downloadList.scrollToPosition(it)
        }.subscribe()
        )

        addDisposables(listBinding.taskDelete.clicks()
            .subscribe(LambdaConsumer(9, { view: Any? ->
                if (mAdapter.selectedIds.isNotEmpty()) {
                    val title = getString(R.string.tips)
                    val delTips = getString(R.string.download_list_delete_desc)
                    val cancel = getString(R.string.cancel_cap)
                    val delete = getString(R.string.delete_cap)
                    val dialog = NormalDialog()
                    val bundle = Bundle()
                    // NormalDialog reads its title, description and button labels from these
                    // argument keys.
                    bundle.putString("dia_title", title)
                    bundle.putString("dia_desc", delTips)
                    bundle.putString("dia_negative", cancel)
                    bundle.putString("dia_positive", delete)
                    dialog.arguments = bundle
                    // Only the positive button starts deletion, and it reads selectedIds when the
                    // button is pressed, not when the dialog opens.
                    dialog.onPositiveClick = {
                        mViewModel.deleteDownloads(mAdapter.selectedIds)
                        if (mAdapter.selectedIds.contains(DownloadChaptersWorkerNovelCat.downloadingBookId)) {
                            // When the selection includes the book the worker is downloading, the
                            // worker's shared downloadState is set to 2.
                            DownloadChaptersWorkerNovelCat.downloadState = 2
                        }
                        // Delete the remaining books one by one, except the one the worker is downloading
                        mAdapter.selectedIds.toHashSet().filter {
                            it != DownloadChaptersWorkerNovelCat.downloadingBookId
                        }.forEach {
                            mViewModel.deleteDownload(it)
                        }
                    }
                    // Showing the dialog with childFragmentManager ties it to this fragment's
                    // lifecycle; no tag is given.
                    dialog.show(childFragmentManager, null)
                }
            }))
        )
    }
}
