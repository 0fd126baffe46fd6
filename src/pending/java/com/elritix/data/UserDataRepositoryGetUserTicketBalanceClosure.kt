/*
 * Maps a month ticket model to the app MonthTicket and carries only monthTicketNumber across, as
 * monthLeft.
 */
package com.elritix.data

import com.elritix.data.network.model.MonTicketModel
import app.model.MonthTicket

internal object UserDataRepositoryGetUserTicketBalanceClosure : (MonTicketModel) -> MonthTicket {
    override fun invoke(it: MonTicketModel): MonthTicket =
        MonthTicket(
            monthLeft = it.monthTicketNumber
        )
}
