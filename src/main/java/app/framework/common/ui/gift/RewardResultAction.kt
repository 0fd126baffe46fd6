/*
 * When run, this RxJava Action publishes a Success holding Pair(voteNum, extraNum) on the view
 * model's reward subject.
 */
package app.framework.common.ui.gift

import resource.Resource
import resource.ResourceStatus
import io.reactivex.functions.Action

class RewardResultAction(
    private val viewModel: RewardViewModel,
    private val voteNum: Int, private val extraNum: Int
) : Action {
    override fun run() {
        viewModel.rewardSubject.onNext(Resource(ResourceStatus.Success, Pair(voteNum, extraNum)))
    }
}
