/*
 * Hosts a TopFansFragment as the whole screen and passes the book_id extra of the starting intent
 * to it as the fragment's book_id argument.
 */
package app.framework.common.ui.bookdetail.topfans

import android.os.Bundle
import app.framework.common.BaseActivity

class TopFansActivity : BaseActivity() {
    companion object {
        const val defaultIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState != null) return
        val fm = supportFragmentManager
        fm.beginTransaction().apply {
            // A missing extra is passed on as an empty string.
            val fansName = intent.getStringExtra("book_id") ?: ""
            // android.R.id.content lets the fragment fill the activity's root view without a
            // layout of its own.
            add(android.R.id.content, TopFansFragment().apply {
                arguments = Bundle().apply {
                    putString("book_id", fansName)
                }
            })
        }.commit()
    }

}
