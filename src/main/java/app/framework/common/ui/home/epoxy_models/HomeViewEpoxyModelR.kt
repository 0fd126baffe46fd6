package app.framework.common.ui.home.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel as r_2

/**
 * Adds nothing to r_2 over View; subclasses supply every behaviour.
 */
internal abstract class HomeViewEpoxyModelR : r_2<View>()
