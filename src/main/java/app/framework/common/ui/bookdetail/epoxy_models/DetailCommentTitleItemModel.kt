/*
 * Makes the comment strip's title view in code and hands it the comment count and the click
 * callback on each bind.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel

/** Epoxy model of the comments strip's title, with the book's comment count. */
class DetailCommentTitleItemModel(private val count: Int, private val listener: () -> Unit) : EpoxyModel<DetailCommentTitleItem>() {

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("The title is built in code.")

    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup): View =
        DetailCommentTitleItem(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }

    override fun bind(view: DetailCommentTitleItem) = view.bindTitle(count, listener)

    /**
     * The listener is left out of equality, so a new model that differs only in its callback
     * counts as unchanged and is not rebound.
     */
    override fun equals(other: Any?) = other is DetailCommentTitleItemModel && super.equals(other) && other.count == count

    override fun hashCode() = super.hashCode() * 31 + count
}
