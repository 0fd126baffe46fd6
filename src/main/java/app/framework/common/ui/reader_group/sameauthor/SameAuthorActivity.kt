/*
 * Hosts a SameAuthorFragment full screen, passing on the intent's book_id (an empty string when
 * absent) and is_get_current_book (DEFAULT_VALUE, 0, when absent).
 */
package app.framework.common.ui.reader_group.sameauthor

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

/**
 * Excludes this screen from the Sensors Data SDK's automatic screen-view tracking.
 */
@SensorsDataIgnoreTrackAppViewScreen
class SameAuthorActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.commit {
            replace(
                android.R.id.content,
                SameAuthorFragment.newInstance(
                    intent.getStringExtra("book_id") ?: "",
                    intent.getIntExtra("is_get_current_book", DEFAULT_VALUE)
                )
            )
        }
    }
}
