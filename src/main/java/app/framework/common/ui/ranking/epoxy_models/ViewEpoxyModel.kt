package app.framework.common.ui.ranking.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel as r_2

/**
 * Epoxy base model typed to a plain View.
 */
abstract class ViewEpoxyModel : r_2<View>()
