/*
 * Hosts CommentFragment as the whole content view, passing it the book_id extra from the launching
 * intent.
 */
package app.framework.common.ui.comment

import android.os.Bundle

import androidx.fragment.app.commit

import app.framework.common.BaseActivity

class CommentActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Added only on first creation; the fragment manager restores it on recreation.
        if (savedInstanceState == null) supportFragmentManager.commit {
            // If the intent carries no book_id, the fragment receives an empty string.
            add(
                android.R.id.content,
                CommentFragment.newInstance(intent.getStringExtra("book_id") ?: "")
            )
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
