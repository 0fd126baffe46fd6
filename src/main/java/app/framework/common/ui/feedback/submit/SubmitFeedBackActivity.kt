/*
 * Hosts SubmitFeedBackFragment in the content area and passes on the reply, feed_id and feed_type
 * extras as its arguments. When an extra is missing, the defaults are false, 0 and 1.
 */
package app.framework.common.ui.feedback.submit

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.commit

import app.framework.common.BaseActivity

class SubmitFeedBackActivity : BaseActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// After recreation the fragment manager restores the existing fragment, so adding it again
		// would stack a duplicate.
		if (savedInstanceState == null) supportFragmentManager.commit {
			val reply = intent.getBooleanExtra("reply", false)
			val feedId = intent.getIntExtra("feed_id", 0)
			val feedType = intent.getIntExtra("feed_type", 1)
			add(android.R.id.content, SubmitFeedBackFragment().apply {
				arguments = bundleOf(
					"reply" to reply,
					"feed_id" to feedId,
					"feed_type" to feedType
				)
			})
		}
	}
}
