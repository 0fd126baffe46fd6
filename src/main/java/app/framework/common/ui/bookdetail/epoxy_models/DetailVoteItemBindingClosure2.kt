/*
 * Serves as the lazy initializer for DetailVoteItem's binding: it inflates the vote-ticket layout
 * unattached, adds it to the item, then binds it, once per lazy.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.BookVoteBinding
import com.cozyread.app.R

internal class DetailVoteItemBindingClosure2(
    private val context: Context,
    private val item: DetailVoteItem
) : () -> BookVoteBinding {
    override fun invoke(): BookVoteBinding = context.let { context ->
        BookVoteBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.book_detail_item_vote_ticket, item, false)
                .also { item.addView(it) })
    }
}
