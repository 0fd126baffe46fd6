/*
 * Predicate on reading-reward results: true for a Success status, false for every other status.
 */
package app.framework.common.ui.reader_group

import app.model.Message
import resource.Resource
import resource.ResourceStatus

internal object WelvaNoFragmentEnsureSubscribeRewardsResultClosure : (Resource<Message>) -> Boolean {
	
	override fun invoke(resource: Resource<Message>): Boolean {
		return resource.status is ResourceStatus.Success
	}
}
