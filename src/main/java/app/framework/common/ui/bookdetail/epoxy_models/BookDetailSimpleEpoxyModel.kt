/*
 * Declares an abstract Epoxy model base, bound to a plain View, for simple rows.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View

abstract class BookDetailSimpleEpoxyModel : com.airbnb.epoxy.EpoxyModel<View>()
