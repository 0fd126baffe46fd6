/*
 * Shows the book index screen by placing a BookIndexFragment, given the launching intent's book
 * id, over the activity's content area.
 */
package app.framework.common.ui.bookdetail.index

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.Fragment

import app.framework.common.BaseActivity

class BookIndexActivity : BaseActivity() {
    companion object {
        const val defaultCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).run {
        // On recreation the fragment manager restores the fragment that was already added, so
        // adding another here would stack a duplicate.
        if (savedInstanceState != null) return@run
        // Hosts the book index fragment in the activity's content view
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        val lastSelected = BookIndexFragment.EMPTY_INT
        // A missing extra becomes an empty id rather than null.
        val book_id = intent.getStringExtra("book_id") ?: ""
        val fragment: Fragment = BookIndexFragment()
        fragment.arguments = Bundle().apply {
            putString("book_id", book_id)
        }
        transaction.add(android.R.id.content, fragment, null)
        // commitNow performs the add synchronously, before onCreate returns.
        transaction.commitNow()
    }
}
