/*
 * A host screen that replaces the whole content area with ActivityCenterFragment, which does all
 * of the loading and display.
 */
package app.framework.common.ui.activitycenter

import android.os.Bundle
import app.framework.common.BaseActivity
import com.cozyread.app.R

class ActivityCenterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        val fragmentManager = supportFragmentManager
        // Replacing android.R.id.content puts the fragment over the layout just set. This runs on
        // every onCreate, including after recreation.
        fragmentManager.beginTransaction()
                .replace(android.R.id.content, ActivityCenterFragment(), null)
                .commit()
    }

}
