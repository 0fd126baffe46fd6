/*
 * Hosts EndFragment in the content view and passes the "book_id" intent extra, or -1 when it is
 * absent, on as the fragment argument.
 */
package app.framework.common.ui.reader.end

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class EndActivity : BaseActivity() {

    private var bookId: Int = DEFAULT_BOOK_ID

    companion object {
        private const val DEFAULT_BOOK_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bookId = intent.getIntExtra("book_id", -1)
        // Only done on first creation, because after recreation the fragment manager restores the
        // existing fragment and adding it again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.commit {
            val fragment = EndFragment()
            fragment.arguments = Bundle().apply { putInt("book_id", bookId) }
            add(
                android.R.id.content,
                fragment,
            )
        }
    }
}
