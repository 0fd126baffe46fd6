/*
 * Builds a VoteMonTicket from the book's and the user's month ticket values, passed by position in
 * that order.
 */
package com.elritix.data

import com.elritix.data.network.model.VoteMonTicketModel
import app.model.VoteMonTicket

internal object VoteTicketMapper : (VoteMonTicketModel) -> VoteMonTicket {
    override fun invoke(model: VoteMonTicketModel) =
        VoteMonTicket(model.bookMonthTicket, model.userMonthTicket)
}
