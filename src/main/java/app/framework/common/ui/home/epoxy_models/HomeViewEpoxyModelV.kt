package app.framework.common.ui.home.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel

/**
 * An empty abstract subclass of EpoxyModel typed to View, with no overrides.
 */
internal abstract class HomeViewEpoxyModelV : EpoxyModel<View>()
