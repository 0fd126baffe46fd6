/*
 * Handles two reader inputs for ReaderFragment. Tapping an entry in the bookmark list jumps to
 * that bookmark's chapter. Toolbar menu items either open the more-options dialog or toggle a
 * bookmark on the current page. Bookmark removal and addition run as Completables on the io
 * scheduler, and their disposables go into the view model's disposables. Every menu click is
 * reported to Sensors Data and marked as consumed.
 */
package app.framework.common.ui.reader

import textlayout.startOffset
import group.deny.reader.config.isNight

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.ReaderBinding
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import app.model.Bookmark
import textlayout.TextPageBase.TextPage
import kotlin.math.min

class ReaderMenuHandler(private val fragment: ReaderFragment) : Toolbar.OnMenuItemClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * The binding is re-read from the fragment on each access, so it always reflects the binding
     * the fragment currently holds.
     */
    private val binding: ReaderBinding
        get() = fragment.mBinding as ReaderBinding

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View,
                             position: Int) {
        // The adapter item is force-cast to Bookmark. nextChapterId is set before loadChapter is
        // called with the bookmark's chapter position and id.
        val item = fragment.mBookmarkAdapter.getItem(position)!! as Bookmark
        binding.drawerLayout.closeDrawers()
        fragment.nextChapterId = item.chapterId
        fragment.bookReaderViewModel().loadChapter(item.chapterPosition.toLong(), item.chapterId,
                false)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.more -> {
                // More options open only when a chapter is loaded and it is not the cover page.
                if (binding.readerPageView.currentChapter != null
                        && !binding.readerPageView.currentChapter!!.isCoverPage) {
                    // The dialog is seeded with the theme id, the auto-subscribe flag, the
                    // chapter's line-number setting and whether the theme is a night theme.
                    val moreDialog = ReaderMoreDialog.create(
                            fragment.mLayout.config.getThemeId(),
                            fragment.mViewModel.autoSubscribe,
                            binding.readerPageView.currentChapter!!.showLineNumbers,
                            fragment.mLayout.config.theme.isNight())
                    moreDialog.onReportClick = ReaderFragmentEnsureToolbarClosure1x1x1(moreDialog, fragment)
                    moreDialog.onDetailClick = ReaderFragmentEnsureToolbarClosure1x1x2(moreDialog, fragment)
                    moreDialog.onAutoUnlockChanged = ReaderFragmentEnsureToolbarClosure1x1x3(fragment)
                    moreDialog.onShowCommentsChanged = ReaderFragmentEnsureToolbarClosure1x1x4(fragment)
                    moreDialog.show(fragment.parentFragmentManager,
                            "IssueReportDialog")
                    // After the dialog is shown, the setting view's more layout is switched off.
                    binding.readerSettingView.setMoreLayout(false)
                }
            }
            // Toggling a bookmark needs either a previous chapter or a previous page in this
            // chapter, and no summary showing. The first page of the first chapter therefore gets
            // no bookmark. The menu is hidden in every case.
            R.id.reader_menu_more_bookmark -> {
                //书签
                if ((fragment.bookReaderViewModel().getCurrentChapter().prevChapter != null
                                || binding.readerPageView.currentChapter!!.hasPreviousPage())
                        && !binding.readerPageView.currentChapter!!.showSummary) {

                    // 当前页已有书签则删除，否则添加
                    if (binding.readerPageView.currentChapter!!.highlightedLines.isNotEmpty()) {
                        // Non-empty highlightedLines are passed as bookmark positions to
                        // PositionSaveTask, which runs on the io scheduler.
                        val viewModel = fragment.bookReaderViewModel()
                        val chapterId = fragment.bookReaderViewModel().getCurrentChapter().id
                        val positions = binding.readerPageView.currentChapter!!.highlightedLines
                        val disposable = Completable.fromAction(PositionSaveTask(positions, viewModel, chapterId))
                                .subscribeOn(Schedulers.io())
                                .subscribe()
                        viewModel.disposables.add(disposable)
                    } else {
                        val currentBook = fragment.bookReaderViewModel().getCurrentChapter()
                        // 添加书签
                        val viewModel = fragment.bookReaderViewModel()
                        // The view's current position is converted to Int and stored as the
                        // bookmark's page.
                        val currentPage = binding.readerPageView.currentPosition.toInt()
                        val chapterLimit = fragment.chapterIndexOf(
                                currentBook.id)
                        val chapterName = currentBook.name
                        // The paragraph snippet stays empty unless the current page is a text
                        // page.
                        var paragraph = ""
                        val currentChapter = binding.readerPageView.currentChapter!!
                        val page = currentChapter.pageItems[currentChapter.pageIndex]
                        if (page is TextPage) {
                            val fullText = currentChapter.fullText
                            val textLines = page.lines
                            val lastLineNum = min(4, textLines.size - 1)
                            val end = if (textLines.size == 1) {
                                var i = 0
                                for (textColumn in textLines[lastLineNum].columns) {
                                    i += textColumn.charCount
                                }
                                textLines[lastLineNum].startOffset + i
                            } else {
                                textLines[lastLineNum].startOffset
                            }
                            paragraph = fullText.subSequence(page.startOffset, end).toString()
                        }
                        // BookmarkAddTask stores the chapter id, page, chapter index, chapter name
                        // and snippet, running on the io scheduler.
                        val disposable = Completable.fromAction(BookmarkAddTask(viewModel, currentBook.id,
                                currentPage, chapterLimit, chapterName, paragraph))
                                .subscribeOn(Schedulers.io())
                                .subscribe()
                        viewModel.disposables.add(disposable)
                    }
                }
                fragment.hideMenu()
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return true
    }

}
