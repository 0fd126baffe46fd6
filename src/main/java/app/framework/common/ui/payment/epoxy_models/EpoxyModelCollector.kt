/*
 * Gathers Epoxy models into one list and passes it, with padding and an item decoration, to a
 * single carousel helper model, marking an attribute flag for each recorded value.
 */
package app.framework.common.ui.payment.epoxy_models

import com.airbnb.epoxy.EpoxyModel
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.ModelCollector

class EpoxyModelCollector : ModelCollector {
    val helper = PayCarouselNoSnapModel()

    val models = arrayListOf<EpoxyModel<*>>()

    override fun add(model: EpoxyModel<*>) {
        models.add(model)
        helper.attributeFlags.set(8)
        // The helper gets the list object itself, so later adds reach it too.
        helper.models_List = models
    }

    fun useDefaultId() = helper.useDefaultId()

    fun paddingDp(dp: Int) {
        helper.attributeFlags.set(6)
        helper.paddingDp_Int = dp
    }

    fun itemDecoration(decoration: RecyclerView.ItemDecoration) {
        helper.itemDecoration_ItemDecoration = decoration
    }
}
