/*
 * Collects Epoxy models into a CarouselNoSnapModel: CarouselModelMarker calls are forwarded to
 * that model, and every add hands it the list gathered so far.
 */
package app.framework.common.ui.home.model_helpers

import app.framework.common.ui.home.epoxy_models.CarouselModelMarker
import app.framework.common.ui.home.epoxy_models.CarouselNoSnapModel

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector

class EpoxyCarouselNoSnapBuilder(
    internal val carouselNoSnapModel: CarouselNoSnapModel = CarouselNoSnapModel()
) : CarouselModelMarker by carouselNoSnapModel, ModelCollector {

    private val models = mutableListOf<EpoxyModel<*>>()

    /**
     * Each call passes the whole growing list, not just the new model.
     */
    override fun add(model: EpoxyModel<*>) {
        models.add(model)
        carouselNoSnapModel.models(models)
    }

}
