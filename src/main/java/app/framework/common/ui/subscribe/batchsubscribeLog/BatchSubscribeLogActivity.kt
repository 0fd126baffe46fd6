/*
 * Hosts BatchSubscribeLogFragment as the whole content area and passes it the book and batch ids
 * from the launching intent.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity
import com.cozyread.app.R

class BatchSubscribeLogActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        supportFragmentManager.beginTransaction().run {
            // A missing intent extra becomes DEFAULT_VALUE, so the fragment receives 0 for that
            // id.
            replace(android.R.id.content, BatchSubscribeLogFragment().apply {
                arguments = bundleOf(
                    BatchSubscribeLogFragment.BUNDLE_BOOKID to intent.getIntExtra(BUNDLE_BOOKID, DEFAULT_VALUE),
                    BatchSubscribeLogFragment.BUNDLE_BATCHID to intent.getIntExtra(BUNDLE_BATCHID, DEFAULT_VALUE),
                )
            })
            commit()
        }
    }

    /**
     * Callers put the ids into the launching intent under these keys.
     */
    companion object {
        const val BUNDLE_BOOKID = "book_id"
        const val BUNDLE_BATCHID = "batch_id"
        const val DEFAULT_VALUE = 0
    }
}
