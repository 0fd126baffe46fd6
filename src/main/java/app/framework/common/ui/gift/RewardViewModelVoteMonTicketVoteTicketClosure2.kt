/*
 * Publishes each received VoteMonTicket, wrapped as a Success resource, on the view model's vote
 * subject.
 */
package app.framework.common.ui.gift

import app.model.VoteMonTicket
import resource.Resource
import resource.ResourceStatus

internal class RewardViewModelVoteMonTicketVoteTicketClosure2(
    private val voteNum: Int,
    private val viewModel: RewardViewModel
) : (VoteMonTicket) -> Unit {
    override fun invoke(ticket: VoteMonTicket) {
        viewModel.run {
            voteSubject.onNext(Resource(ResourceStatus.Success, ticket))
        }
    }
}
