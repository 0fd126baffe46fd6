/*
 * Success handler for a like vote: it emits Success(true) on the view model's likeSubject and
 * ignores the returned message.
 */
package app.framework.common.ui.reader.end

import app.model.Message
import group.deny.app.analytics.SensorsAnalytics
import resource.Resource
import resource.ResourceStatus

internal class EndViewModelVoteLikeSubscribeClosure(private val viewModel: EndViewModel) : (Message) -> Unit {
	override fun invoke(item: Message) {
		viewModel.likeSubject.onNext(Resource(ResourceStatus.Success, true))
		val bookId = viewModel.bookId.toString()
		val sensorsApi = SensorsAnalytics.sensorsApi
	}
}
