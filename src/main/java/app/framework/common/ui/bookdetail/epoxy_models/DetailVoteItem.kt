/*
 * Holds the vote callbacks and book data; its private binding is created lazily by
 * DetailVoteItemBindingClosure2, which inflates the vote layout into this view.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.widget.FrameLayout
import app.ui.binding.BookVoteBinding
import app.model.NewBook

class DetailVoteItem constructor(
    context: Context,
) : FrameLayout(context) {
    var listenerVoteTicket: (() -> Unit)? = null
    var listenerLookVote: (() -> Unit)? = null
    lateinit var bookExtension: NewBook

    private val binding: BookVoteBinding by lazy(DetailVoteItemBindingClosure2(context, this))
}
