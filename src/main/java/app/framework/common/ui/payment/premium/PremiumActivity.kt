/*
 * Hosts the premium list screen. The fragment is added only when savedInstanceState is null,
 * because after recreation the fragment manager restores the existing one.
 */
package app.framework.common.ui.payment.premium

import android.os.Bundle
import app.framework.common.BaseActivity
import com.cozyread.app.R

class PremiumActivity : BaseActivity() {
	companion object {

		const val defaultPosition = 0
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_mine_common)

		if (savedInstanceState == null) supportFragmentManager.beginTransaction()
				.add(android.R.id.content, PremiumListFragment(), null)
				.commit()

	}

}
