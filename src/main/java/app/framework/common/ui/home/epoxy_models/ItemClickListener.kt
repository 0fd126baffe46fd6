/*
 * Forwards a click to the owning item's callback, chosen by type, with the stored name and the
 * owner's book sectionId as a string, then reports the click to the analytics helper.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.home.tag.TagListItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class ItemClickListener(private val owner: FrameLayout, private val name: String, private val type: Int) : View.OnClickListener {

	/**
	 * Type 0 needs a BookLikeItem owner and any other value a TagListItem; a mismatch throws
	 * ClassCastException.
	 */
	override fun onClick(v: View?) = when (type) {
		0 -> {
			owner as BookLikeItem
			owner.tagListener?.let { it(name, owner.book.sectionId.toString()) }
			SensorsDataAutoTrackHelper.trackViewOnClick(v)
		}
		else -> {
			owner as TagListItem
			owner.flItemClick?.let { it(name, owner.book.sectionId.toString()) }
			SensorsDataAutoTrackHelper.trackViewOnClick(v)
		}
	}
}
