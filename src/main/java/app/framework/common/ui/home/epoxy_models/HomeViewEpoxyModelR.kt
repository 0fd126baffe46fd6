package app.framework.common.ui.home.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel

/**
 * Adds nothing to EpoxyModel over View; subclasses supply every behaviour.
 */
internal abstract class HomeViewEpoxyModelR : EpoxyModel<View>()
