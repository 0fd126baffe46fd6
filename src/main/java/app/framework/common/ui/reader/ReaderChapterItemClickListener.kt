/*
 * Handles a tap on a chapter in the reader's catalog list. Tapping the current chapter does
 * nothing. A VIP chapter with no signed-in user shows a sign-in prompt. Any other chapter starts
 * loading.
 */
package app.framework.common.ui.reader

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import app.framework.common.injection.RepositoryProvider

class ReaderChapterItemClickListener(private val fragment: ReaderFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val chapter = fragment.adapter.chapters[position]
        // Compared by id against the view model's current chapter, so re-tapping the open chapter
        // leaves the drawer open.
        if (chapter.id == fragment.viewModel().currentChapter().id) {
            return
        }

        fragment.mBinding.readerDrawer.closeDrawers()
        // A user id of zero or below counts as signed out, so VIP chapters stop here before any
        // loading state is set.
        if (chapter.vip == 1 && RepositoryProvider.getUserId() <= 0) {
            AlertDialog.Builder(fragment.requireContext()).setMessage("Please Sign In.").setPositiveButton("Sign In", ActionListener(fragment, 1)).setNegativeButton("Cancel", null).create().show()
            return
        }

        fragment.setLoadingState(true)
        // nextChapterId is recorded before loadChapter so the target id is already known when the
        // load runs.
        fragment.nextChapterId = chapter.id
        fragment.viewModel().loadChapter(0L, chapter.id, false)
    }
}
