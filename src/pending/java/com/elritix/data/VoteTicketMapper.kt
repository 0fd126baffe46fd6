package com.elritix.data

import com.elritix.data.network.model.VoteMonTicketModel
import app.model.VoteMonthTicket

/**
 * Passes the book count first, then the user count, by position.
 */
internal object VoteTicketMapper : (VoteMonTicketModel) -> VoteMonthTicket {
    override fun invoke(model: VoteMonTicketModel) =
        VoteMonthTicket(model.bookMonthTicket, model.userMonthTicket)
}
