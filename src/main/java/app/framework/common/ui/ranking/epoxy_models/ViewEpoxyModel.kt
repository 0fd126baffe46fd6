/*
 * Abstract Epoxy model whose bound view type is plain View.
 */
package app.framework.common.ui.ranking.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel

abstract class ViewEpoxyModel : EpoxyModel<View>()
