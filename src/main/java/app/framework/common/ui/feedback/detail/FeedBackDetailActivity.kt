/*
 * Hosts a single FeedBackDetailFragment in the window's content view and passes it the feed id
 * from the launching intent, or DEFAULT_FEED_ID when the extra is absent.
 */
package app.framework.common.ui.feedback.detail

import android.os.Bundle


import app.framework.common.BaseActivity

class FeedBackDetailActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val fragmentManager = supportFragmentManager
    // After recreation the fragment manager restores the existing fragment, so adding another one
    // would stack a duplicate.
    if (savedInstanceState != null) return
    val transaction = fragmentManager.beginTransaction()
    transaction.add(
        android.R.id.content,
        FeedBackDetailFragment.newInstance(
            intent.getIntExtra(FeedBackDetailFragment.INTENT_FEED_ID,
                FeedBackDetailFragment.DEFAULT_FEED_ID)),
        null)
    transaction.commit()
  }

  companion object

}
