/*
 * Shows recommend.topTags as tag views in a flow layout and passes the tapped tag's name to
 * listener.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.model.StoreRecommend
import app.ui.binding.FlowBinding
import com.cozyread.app.R

internal class TopTagsItem(context: Context) : FrameLayout(context, null, 0) {
	lateinit var recommend: StoreRecommend

	var listener: ((String) -> Unit)? = null
	private val binding: FlowBinding by lazy {
		val view = LayoutInflater.from(context).inflate(R.layout.recommend_home_toptags_new, this, false)
		addView(view)
		FlowBinding.bind(view)
	}

	fun bindTags() {
		// Clearing first stops repeated binds from piling up tags, and it keeps child order equal
		// to topTags index order.
		binding.flowLayout.removeAllViews()
		recommend.topTags.forEach { topTag ->
			val tagView = LayoutInflater.from(context).inflate(R.layout.item_home_toptag, binding.flowLayout, false)
			val tagName = tagView.findViewById<TextView>(R.id.tv_tag)!!
			tagName.text = topTag.tagName
			binding.flowLayout.addView(tagView)
		}
		// position indexes recommend.topTags directly, so the list must not change between binding
		// and a click, or the lookup can miss or go out of range.
		binding.flowLayout.setItemClickListener { _, _, position -> listener?.invoke(recommend.topTags[position].tagName) }
	}

	companion object {
		const val viewType = 0
	}
}
