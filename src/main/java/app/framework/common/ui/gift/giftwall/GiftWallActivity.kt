/*
 * Hosts the gift wall fragment as the whole screen and hands it the book id from the launching
 * intent.
 */
package app.framework.common.ui.gift.giftwall

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class GiftWallActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bookId = intent.getStringExtra("book_id") ?: ""
        // Only a first creation adds the fragment, because after recreation the fragment manager
        // restores it and adding again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(
                android.R.id.content,
                GiftWallFragment().apply {
                    arguments = Bundle().apply { putString("book_id", bookId) }
                },
                null
            )
        }
    }
}
