/*
 * Epoxy model whose bind sets nothing, so the title row shows its layout exactly as inflated.
 */
package app.framework.common.ui.reader.end.epoxy_model

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.ItemTextBinding

abstract class EndBookTitleItem : ViewBindingEpoxyModelWithHolder<ItemTextBinding>() {
    override fun ItemTextBinding.bind() {

    }
}
