package app.framework.common.ui.reader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import app.framework.common.ui.reader_group.WelvaNoFragment
import java.util.regex.Pattern

/**
 * The reader screen: hosts WelvaNoFragment with the book, the chapter to open (0 = the last read
 * position) and where the reader was opened from. Opened by the Navigator calls or by the deep
 * link /novel/read/{book}[/{chapter}], which brings a running reader to the front with the new
 * book.
 */
class ReaderActivity : BaseActivity() {

    companion object Navigator {

        /**
         * The callers name the opening screen source, from, sourcePage, entrance, entryPoint or
         * openShelf; the first one given is kept as source_page.
         */
        fun createIntent(
            context: Context, bookId: Int, chapterId: Int = 0, source: String? = null,
            sourcePosition: String? = null, entryType: Int = 0, addLibrary: Boolean = false,
            from: String? = null, sourcePage: String? = null, entrance: String? = null,
            entryPoint: String? = null, openShelf: String? = null
        ): Intent = Intent(context, ReaderActivity::class.java).apply {
            putExtra("book_id", bookId)
            putExtra("chapter_id", chapterId)
            putExtra("add_library", addLibrary)
            putExtra("entry_type", entryType)
            putExtra("source_page", source ?: from ?: sourcePage ?: entrance ?: entryPoint ?: openShelf ?: "other")
            putExtra("source_position", sourcePosition)
        }

        fun createIntent(bookId: Int, chapterId: Int, context: Context, source: String, sourcePosition: String?): Intent =
            createIntent(context, bookId, chapterId, source, sourcePosition)

        fun start(
            context: Context, bookId: Int, chapterId: Int = 0, source: String? = null,
            sourcePosition: String? = null, entryType: Int = 0, addLibrary: Boolean = false,
            from: String? = null, sourcePage: String? = null, entrance: String? = null,
            entryPoint: String? = null, openShelf: String? = null
        ) = context.startActivity(
            createIntent(context, bookId, chapterId, source, sourcePosition, entryType, addLibrary,
                from, sourcePage, entrance, entryPoint, openShelf)
        )

        fun launch(context: Context, bookId: Int, chapterId: Int = 0, entrance: String? = null) =
            start(context, bookId, chapterId, entrance)

        fun open(context: Context, bookId: Int, chapterId: Int = 0, source: String? = null) =
            start(context, bookId, chapterId, source)

        fun navigate(context: Context, bookId: Int, from: String? = null) = start(context, bookId, source = from)

        fun openReader(context: Context, bookId: Int, source: String? = null) = start(context, bookId, source = source)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) showBook(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        showBook(intent)
    }

    /** The reader takes the back press first (exit ad, retain offer, add-to-library prompt). */
    override fun onBackPressed() {
        val reader = supportFragmentManager.findFragmentById(android.R.id.content) as? WelvaNoFragment
        if (reader == null || !reader.onBackPressed()) super.onBackPressed()
    }

    private fun showBook(intent: Intent) {
        val args = Bundle().apply {
            putInt("book_id", intent.getIntExtra("book_id", 0))
            putInt("chapter_id", intent.getIntExtra("chapter_id", 0))
            putBoolean("add_library", intent.getBooleanExtra("add_library", false))
            putString("source_page", intent.getStringExtra("source_page") ?: "other")
            putString("source_position", intent.getStringExtra("source_position"))
        }
        intent.data?.let { uri ->
            val m = Pattern.compile("/novel/read/(\\d+)(?:/(\\d+))?").matcher(uri.toString())
            if (m.find()) {
                args.putInt("book_id", m.group(1)!!.toInt())
                args.putInt("chapter_id", m.group(2)?.toInt() ?: 0)
            }
            uri.getQueryParameter("source_page")?.let { args.putString("source_page", it) }
        }
        supportFragmentManager.commit {
            replace(android.R.id.content, WelvaNoFragment().apply { arguments = args })
        }
    }
}
