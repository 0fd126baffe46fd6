/*
 * Hosts one DiscountFragment in the content view, taking the discount id from a deep-link path
 * when it matches, otherwise from the "discount_id" extra, and passing it to the fragment as an
 * argument.
 */
package app.framework.common.ui.home.discount

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class DiscountActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    
    // Deep links carry the discount id in the path, e.g. /discount/zone/12
    intent.data?.run {
      val pattern = Regex("/discount/zone/(\\d+)").toPattern()
      val matcher = pattern.matcher(path ?: "")
      if (matcher.find()) {
        val newId = matcher.group(1)?.toInt() ?: intent.getIntExtra("discount_id", 0)
        intent.putExtra("discount_id", newId)
      }
    }
    
    val discountId = intent.getIntExtra("discount_id", DiscountFragment.DEFAULT_DISCOUNT_ID)
    // The fragment is added only on first creation; after recreation the fragment manager restores
    // the existing one, and adding again would stack a duplicate.
    if (savedInstanceState == null) supportFragmentManager.commit {
      add(android.R.id.content, DiscountFragment().apply {
        arguments = Bundle().apply {
          putInt("discount_id", discountId)
        }
      }, null)
    }
  }
}
