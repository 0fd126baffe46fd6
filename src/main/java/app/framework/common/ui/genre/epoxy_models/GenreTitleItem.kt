/*
 * An Epoxy model that shows a group's title as a heading. group is an Epoxy attribute, so it
 * counts in the generated model's equality and must be set before binding.
 */
package app.framework.common.ui.genre.epoxy_models

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.model.NewGenreGroup
import app.ui.binding.ItemTitleBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.cozyread.app.R

@EpoxyModelClass(layout = R.layout.item_title)
abstract class GenreTitleItem : ViewBindingEpoxyModelWithHolder<ItemTitleBinding>() {

    @EpoxyAttribute
    lateinit var group: NewGenreGroup

    override fun ItemTitleBinding.bind() {
        itemTitle.text = group.title
    }
}
