/*
 * An Epoxy model that writes a section heading into StoreItemTitleBinding and falls back to the
 * you_may_also_like string when title is blank.
 */
package app.framework.common.ui.home.epoxy_models

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.StoreItemTitleBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.cozyread.app.R

@EpoxyModelClass
internal abstract class TitleLikeItem : ViewBindingEpoxyModelWithHolder<StoreItemTitleBinding>() {

	@EpoxyAttribute
	lateinit var title: String

	override fun StoreItemTitleBinding.bind() {
		// ifBlank also catches whitespace-only titles such as "  ".
		val t = title.ifBlank { root.context.getString(R.string.you_may_also_like) }
		storeItemTitleName.text = t
	}
}
