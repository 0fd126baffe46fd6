package app.framework.common.ui.home.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel as r_2

/**
 * Abstract model with no members of its own; all behaviour comes from r_2 over View.
 */
internal abstract class HomeViewEpoxyModelP : r_2<View>()
