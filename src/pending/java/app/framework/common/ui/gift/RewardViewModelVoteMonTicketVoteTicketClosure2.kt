package app.framework.common.ui.gift

import app.model.VoteMonthTicket
import resource.Resource
import resource.ResourceStatus

/**
 * Success handler for a ticket vote; voteNum is kept but never read.
 */
internal class RewardViewModelVoteMonTicketVoteTicketClosure2(
    private val voteNum: Int,
    private val viewModel: RewardViewModel
) : (VoteMonthTicket) -> Unit {
    override fun invoke(ticket: VoteMonthTicket) {
        viewModel.run {
            voteSubject.onNext(Resource(ResourceStatus.Success, ticket))
        }
    }
}
