/*
 * Opens a book's detail screen, either from an explicit launch built by start or from a link whose
 * URI carries the book path. onCreate reads bookId, sourcePage, recommendId and rankType from
 * whichever source applies and hands them to BookDetailFragment.
 */
package app.framework.common.ui.bookdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import java.util.regex.Pattern

class BookDetailActivity : BaseActivity() {

    companion object {
        private const val DEFAULT_RECOMMEND_ID = 0

        fun start(context: Context, bookId: String, sourcePage: String) {
            context.startActivity(Intent(context, BookDetailActivity::class.java).apply {
                putExtra("book_id", bookId)
                putExtra("source_page", sourcePage)
                putExtra("recommend_id", DEFAULT_RECOMMEND_ID)
                putExtra("rank_type", "")
            })
        }
    }

    private var bookId = ""
    private var sourcePage = "other"
    private var recommendId = DEFAULT_RECOMMEND_ID
    private var rankType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val it = intent.data
        if (it == null) {
            bookId = intent.getStringExtra("book_id").orEmpty()
            sourcePage = intent.getStringExtra("source_page").orEmpty()
            recommendId = intent.getIntExtra("recommend_id", DEFAULT_RECOMMEND_ID)
            rankType = intent.getStringExtra("rank_type").orEmpty()
        } else {
            // For a path like /novel/preview/123?source_page=push, group 1 gives "123" and
            // sourcePage becomes "push". With no match, bookId stays empty; recommendId and
            // rankType keep their defaults on this path.
            val m = Pattern.compile("/novel/(?:detail|preview)/(\\d+)").matcher(it.toString())
            if (m.find()) {
                bookId = m.group(1).orEmpty()
            }
            it.getQueryParameter("source_page")?.let { value ->
                sourcePage = value
            }
        }
        // On recreation the fragment manager restores the earlier fragment, so adding another here
        // would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(
                android.R.id.content,
                BookDetailFragment.instance(bookId, sourcePage, recommendId, rankType)
            )
        }
    }
}
