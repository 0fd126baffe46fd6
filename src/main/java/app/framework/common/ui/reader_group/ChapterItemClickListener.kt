/*
 * Turns a tap on a chapter row into a chapter load: the row's position picks the chapter from the
 * fragment's adapter, and the drawer closes while loading shows.
 */
package app.framework.common.ui.reader_group

import android.view.View
import android.widget.AdapterView

class ChapterItemClickListener(private val fragment: WelvaNoFragment) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        with(fragment) {
            val chapter = mAdapter.chapters[position]
            // Tapping the chapter that is already open does nothing.
            if (chapter.chapterId != bookReaderViewModel.currentChapter().id) {
                mBinding.drawerRoot.close()
                setLoadingVisible(true)
                targetChapterId = chapter.chapterId
                bookReaderViewModel.loadChapter(0, targetChapterId, false)
            }
        }
    }
}
