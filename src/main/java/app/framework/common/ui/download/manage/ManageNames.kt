package app.framework.common.ui.download.manage

import app.model.Book
import app.model.Download
import app.ui.binding.DownloadListBinding

// The names under which the download list screen and its listeners read the binding, the
// adapter, the rows and the fragment.

val DownloadListBinding.deleteCheckBox get() = downloadDeleteCheckbox
val DownloadListBinding.selectAllCheckBox get() = selectAll
val DownloadListBinding.listState get() = downloadListState

/** The bar of select-all and delete shown in edit mode. */
val DownloadListBinding.editBar get() = selectGroup

val DownloadSelectAdapter.selectedCount get() = selectedCountSubject
val DownloadSelectAdapter.selectionCount get() = selectedCountSubject
val DownloadSelectAdapter.selectedPositions get() = checkedIds

/** 0 downloaded, 1 queued, 2 downloading. */
val Download.status: Int get() = downloadState

val Book.bookId: Int get() = id
val Book.bookName: String get() = name

fun ChapterDownloadManageFragment.getViewModel() = mViewModel

/** The recommended books of the empty list open like the list's own rows. */
typealias RecommendBookClickListener = DownloadListItemClickListener

typealias DeleteDownloadsAction = ArgPairRunnable
typealias DeleteDownloadsCompleteAction = ViewModelActionRunnable

/** The empty list's recommended books keep the recommend grids' spacing. */
typealias RecommendItemDecoration = ItemSpacingDecoration

fun app.framework.common.widgets.DefaultStateHelper.setEmptyRecommend(
    desc: String?, recommendTitle: String, manager: androidx.recyclerview.widget.GridLayoutManager?,
    adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>,
    onItemClickListener: com.chad.library.adapter.base.listener.OnItemClickListener?,
    itemDecoration: androidx.recyclerview.widget.RecyclerView.ItemDecoration?
) = showEmptyRecommendList(desc, recommendTitle, manager, adapter, onItemClickListener, itemDecoration)

/** The book the download worker is on, and its stop flag (2 stops the current book). */
val group.deny.app.data.worker.DownloadChaptersWorkerNovelCat.Companion.downloadingBookId: Int
    get() = bookId
var group.deny.app.data.worker.DownloadChaptersWorkerNovelCat.Companion.downloadState: Int
    get() = cancelFlag
    set(value) { cancelFlag = value }

val app.model.Recommend.title: String get() = name
val app.model.Recommend.books: List<Book> get() = data
