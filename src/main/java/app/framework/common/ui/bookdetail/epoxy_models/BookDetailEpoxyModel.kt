/*
 * Declares an abstract Epoxy model base whose bound view is a plain Android View.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View

abstract class BookDetailEpoxyModel : com.airbnb.epoxy.EpoxyModel<View>()
