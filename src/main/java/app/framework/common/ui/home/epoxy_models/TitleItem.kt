/*
 * A header view for a store recommendation section. It inflates its layout once, and bindRecommend
 * fills the title from recommend and chooses between a countdown and a "more" link. The limit
 * countdown takes precedence. The discount countdown appears only when the limit countdown did
 * not, and the subtitle hint is always hidden.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.bookdetail.DispatchingClickListener
import app.model.StoreRecommend
import app.ui.binding.StoreTitleBinding
import com.cozyread.app.R

class TitleItem(context: Context) : FrameLayout(context, null, 0) {
	lateinit var recommend: StoreRecommend

	var listener: ((String) -> Unit)? = null
	/**
	 * The first access inflates the layout and attaches it, so later accesses reuse the same child
	 * instead of adding another.
	 */
	private val binding: StoreTitleBinding by lazy {
		val view = LayoutInflater.from(context).inflate(R.layout.item_home_recommend_title_new, this, false)
		addView(view)
		StoreTitleBinding.bind(view)
	}

	fun bindRecommend() {
		binding.titleHint.visibility = View.GONE
		binding.titleName.text = recommend.name
		binding.titleHint.text = recommend.subtitle

		// When limitTime is positive, the countdown replaces the "more" link. Otherwise the link
		// shows only if both actionName and action are non-empty.
		if (recommend.limitTime > 0) {
			binding.storeItemTitleMoreView.visibility = View.GONE
			binding.storeItemTitleDiscountChronometer.visibility = View.VISIBLE
			binding.storeItemTitleDiscountChronometer.setElapseTime(recommend.limitTime)
			binding.storeItemTitleDiscountChronometer.timePattern = resources.getString(R.string.main_time_pattern)
			binding.storeItemTitleDiscountChronometer.styled = true
			binding.storeItemTitleDiscountChronometer.start()
		} else {
			binding.storeItemTitleMoreView.visibility = if (recommend.actionName.isNotEmpty() && recommend.action.isNotEmpty()) View.VISIBLE else View.GONE
			binding.titleMore.text = recommend.actionName
			binding.storeItemTitleDiscountChronometer.visibility = View.GONE
		}
		// This runs only when the limit branch left the chronometer hidden. For example, limitTime
		// 0 with discountTime 300 shows the chronometer with the limit-time pattern counting from
		// 300.
		if (binding.storeItemTitleDiscountChronometer.visibility != View.VISIBLE) {
			binding.storeItemTitleDiscountChronometer.visibility = if (recommend.discountTime > 0) View.VISIBLE else View.GONE
			if (binding.storeItemTitleDiscountChronometer.visibility == View.VISIBLE) {
				binding.storeItemTitleDiscountChronometer.setElapseTime(recommend.discountTime)
				binding.storeItemTitleDiscountChronometer.timePattern = resources.getString(R.string.main_limittime_pattern)
				binding.storeItemTitleDiscountChronometer.start()
			}
		}
		binding.storeItemTitleMoreView.setOnClickListener(DispatchingClickListener(this, 10))
	}

	companion object {
		const val viewType = 0
	}
}
