package app.framework.common.ui.home.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel

/**
 * Abstract model with no members of its own; all behaviour comes from EpoxyModel over View.
 */
internal abstract class HomeViewEpoxyModelP : EpoxyModel<View>()
