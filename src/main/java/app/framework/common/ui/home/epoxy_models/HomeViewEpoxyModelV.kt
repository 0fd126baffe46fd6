package app.framework.common.ui.home.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel as r_2

/**
 * An empty abstract subclass of r_2 typed to View, with no overrides.
 */
internal abstract class HomeViewEpoxyModelV : r_2<View>()
