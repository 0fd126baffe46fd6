/*
 * Puts book_id, begin_chapter_id and book_name into an intent, then copies those three extras into
 * the arguments of a new ChapterDownloadFragment placed in the content view. launch and
 * startChapterDownloadActivity delegate to start, which builds the intent with createIntent and
 * starts it.
 */
package app.framework.common.ui.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

/**
 * The chapter download screen of one book: hosts ChapterDownloadFragment with the book, the
 * chapter the list starts from (0 = the first) and the book's name for the title.
 */
class ChapterDownloadActivity : BaseActivity() {

    companion object ChapterDownloadLauncher {

        fun createIntent(context: Context, bookId: Int, beginChapterId: Int, bookName: String?): Intent =
            Intent(context, ChapterDownloadActivity::class.java).apply {
                putExtra("book_id", bookId)
                putExtra("begin_chapter_id", beginChapterId)
                // A null name is stored as it is; onCreate turns it into an empty string.
                putExtra("book_name", bookName)
            }

        fun start(context: Context, bookId: Int, beginChapterId: Int, bookName: String?) =
            context.startActivity(createIntent(context, bookId, beginChapterId, bookName))

        fun launch(context: Context, bookId: Int, beginChapterId: Int, bookName: String?) =
            start(context, bookId, beginChapterId, bookName)

        fun startChapterDownloadActivity(context: Context, bookId: Int, beginChapterId: Int, bookName: String?) =
            start(context, bookId, beginChapterId, bookName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // another here would stack a second copy.
        if (savedInstanceState != null) return
        val fragment = ChapterDownloadFragment().apply {
            arguments = Bundle().apply {
                // A missing id falls back to 0, so the fragment always gets an int for both ids.
                putInt("book_id", intent.getIntExtra("book_id", 0))
                putInt("begin_chapter_id", intent.getIntExtra("begin_chapter_id", 0))
                putString("book_name", intent.getStringExtra("book_name").orEmpty())
            }
        }
        // The fragment fills the activity's content view directly, with no layout of its own.
        supportFragmentManager.commit { add(android.R.id.content, fragment) }
    }
}
