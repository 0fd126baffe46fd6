/*
 * Lets any ModelCollector build a no-snap carousel: the block runs on a fresh builder first, then
 * the filled carousel model is added here and returned.
 */
@file:JvmName("EpoxyCarouselNoSnapBuilderKt")

package app.framework.common.ui.home.model_helpers

import app.framework.common.ui.home.epoxy_models.CarouselNoSnapModel

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.carouselNoSnapBuilder(
    builder: EpoxyCarouselNoSnapBuilder.() -> Unit
): CarouselNoSnapModel {
    val epoxyCarouselNoSnapBuilder = EpoxyCarouselNoSnapBuilder().apply(builder)
    add(epoxyCarouselNoSnapBuilder.carouselNoSnapModel)

    return epoxyCarouselNoSnapBuilder.carouselNoSnapModel
}
