package app.framework.common.ui.subscribe.chaptersub

import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity
import com.cozyread.app.R

/** Hosts the unlock records of the book given as "book_id" (the my-unlocked list opens it). */
class ChapterSubscribeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, ChapterSubscribeFragment().apply {
                arguments = bundleOf("book_id" to intent.getIntExtra("book_id", 0))
            })
            .commit()
    }
}
