/*
 * Hosts ChapterDownloadManageFragment for a book id passed in the "book_id" extra. Starter builds
 * the intent carrying that extra. onCreate reads it back, using 0 when it is missing, and adds the
 * fragment over the content view.
 */
package app.framework.common.ui.download.manage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.framework.common.BaseActivity

class ChapterDownloadManageActivity: BaseActivity() {

    companion object{
        private const val defaultValue = 0

        /**
         * Delegates to Starter, so both entry points build the same intent.
         */
        fun start(context: Context, bookId: Int) = Starter.start(context, bookId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bookId = intent.getIntExtra("book_id", defaultValue)
        // Added only on first creation; a recreated activity keeps the restored fragment.
        if (savedInstanceState == null) {
            val fragment = ChapterDownloadManageFragment.newInstance(bookId)
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment, null)
                .commit()
        }
    }

    object Starter {
        fun start(context: Context, bookId: Int) {
            val intent = Intent(context, ChapterDownloadManageActivity::class.java)
            intent.putExtra("book_id", bookId)
            context.startActivity(intent)
        }
    }
}
