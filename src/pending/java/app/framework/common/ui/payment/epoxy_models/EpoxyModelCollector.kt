package app.framework.common.ui.payment.epoxy_models

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector

/**
 * Collects models in order and hands the growing list to the helper carousel model after every
 * add.
 */
class EpoxyModelCollector : ModelCollector {
    val helper = PayCarouselNoSnapModel()

    val models = arrayListOf<EpoxyModel<*>>()

    override fun add(model: EpoxyModel<*>) {
        models.add(model)
        helper.models(models)
    }
}
