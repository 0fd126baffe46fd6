package app.framework.common.ui.home.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel as r_2

/**
 * Declares no members; it only fixes the view type of r_2 to View.
 */
internal abstract class HomeViewEpoxyModelT : r_2<View>()
