/*
 * Maps any Message to a Success resource carrying the captured benefit item's id, discarding
 * everything in the message.
 */
package app.framework.common.ui.rewards

import app.model.BenefitItem
import app.model.Message
import resource.Resource
import resource.ResourceStatus

internal class MissionViewModelAddMissionActionDisposableClosure1x3(private val benefitItem: BenefitItem) : (Message) -> Resource<Int> {
    override fun invoke(p1: Message): Resource<Int> =
        Resource(ResourceStatus.Success, benefitItem.id)
}
