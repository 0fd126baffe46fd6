/*
 * Shows an InterstitialFragment in portrait and passes the intent's "ad_page_key" extra to it as
 * an argument, or an empty string if the extra is absent.
 */
package group.deny.ad.interstitial

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.commit

/**
 * An [Activity] used to show native ads with interstitial UI.
 */
class InterstitialActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    // Added only on a fresh start, because after recreation the fragment manager restores the
    // existing fragment and adding another would stack a duplicate.
    if (savedInstanceState == null) supportFragmentManager.commit {
      add(
        android.R.id.content,
        InterstitialFragment().apply {
          arguments = bundleOf("ad_page_key" to (intent.getStringExtra("ad_page_key") ?: ""))
        }, null
      )
    }
  }
}
