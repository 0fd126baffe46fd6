package app.framework.common.ui.home.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel

/**
 * Declares no members; it only fixes the view type of EpoxyModel to View.
 */
internal abstract class HomeViewEpoxyModelT : EpoxyModel<View>()
