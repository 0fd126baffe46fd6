/*
 * An abstract Epoxy model base whose view type is a plain View.
 */
package app.framework.common.ui.search

import android.view.View
import com.airbnb.epoxy.EpoxyModel

abstract class SearchEpoxyModel : EpoxyModel<View>()
