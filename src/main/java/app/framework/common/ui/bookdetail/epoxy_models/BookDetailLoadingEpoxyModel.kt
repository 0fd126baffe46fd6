/*
 * Declares an abstract Epoxy model base, bound to a plain View, for loading rows.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View

abstract class BookDetailLoadingEpoxyModel : com.airbnb.epoxy.EpoxyModel<View>()
