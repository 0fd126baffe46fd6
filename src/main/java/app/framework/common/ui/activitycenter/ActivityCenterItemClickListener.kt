/*
 * Handles taps on activity-center list entries. An entry whose eventStatus is not 2 is passed with
 * its URL to the deep-link router, and when the router returns false the login screen is started
 * for a result with request code 100. An ended entry only shows a toast.
 */
package app.framework.common.ui.activitycenter

import com.google.android.play.core.assetpacks.ToastUtil
import android.content.Intent
import android.view.View
import app.framework.common.ui.login.LoginActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cozyread.app.R
import app.model.ActAll as ActivityItem
import app.link.DeepLinkRouter

class ActivityCenterItemClickListener(
    val fragment: ActivityCenterFragment,
) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The entry is read from the fragment's own adapter by position, not from the adapter
        // argument, and the cast fails if that entry is not an ActivityItem.
        val item = fragment.mAdapter.data[position] as ActivityItem
        // Status 2 marks an activity that has already ended.
        if (item.eventStatus != 2) {
            if (!DeepLinkRouter().openUrlWithSource(
                    fragment.requireContext(),
                    item.url,
                )
            ) {
                // The fragment starts the login screen itself, so the result for code 100 goes
                // back to that fragment rather than only to its host activity.
                fragment.startActivityForResult(
                    Intent(
                        fragment.requireContext(),
                        LoginActivity::class.java,
                    ),
                    100,
                )
            }
        } else {
            ToastUtil.show(
                fragment.requireContext(),
                fragment.getString(R.string.activity_is_over),
            )
        }
    }
}
