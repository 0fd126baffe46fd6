package app.framework.common.ui.search

import android.view.View
import com.airbnb.epoxy.EpoxyModel as r_2

/**
 * Base for search Epoxy models bound to a plain View.
 */
abstract class SearchEpoxyModel : r_2<View>()
