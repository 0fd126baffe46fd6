/*
 * An Epoxy controller whose buildModels adds no models, so it renders nothing.
 */
package app.framework.common.ui.rewards

import com.airbnb.epoxy.EpoxyController

class MissionAdsController : EpoxyController() {
    override fun buildModels() = Unit
}
