package app.framework.common.ui.gift

import androidx.activity.j_2
import androidx.activity.v_2
import resource.Resource
import resource.ResourceStatus

/**
 * Error handler for a ticket vote: it publishes code and description as an Error on the vote
 * stream.
 */
internal class RewardViewModelVoteMonTicketVoteTicketClosure(
    private val viewModel: RewardViewModel
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val code = v_2.a(e, "it", e)
        val desc = j_2.e(e, "desc")
        viewModel.voteSubject.onNext(Resource(ResourceStatus.Error(code, desc), null))
    }
}
