/*
 * Success handler that ignores the received message, publishes the stored image URL as Success on
 * the reward message subject, and then reloads the gift pack list.
 */
package app.framework.common.ui.gift

import app.model.Message
import resource.Resource
import resource.ResourceStatus

internal class RewardViewModelRewardGiftByPackRewardPackClosure2(
    private val viewModel: RewardViewModel,
    private val imageUrl: String
) : (Message) -> Unit {
    override fun invoke(message: Message) {
        viewModel.run {
            rewardMessageSubject.onNext(Resource(ResourceStatus.Success, imageUrl))
            getGiftPackInfo()
        }
    }
}
