/*
 * Reports a successful like by emitting Success with true on resultSubject; the Message's contents
 * are never read.
 */
package app.framework.common.ui.bookdetail

import group.deny.app.analytics.SensorsAnalytics
import app.model.Message
import resource.Resource
import resource.ResourceStatus

class VoteLikeSuccessConsumer(private val viewModel: BookDetailViewModel) : (Message) -> Unit {
    override fun invoke(message: Message) {
        viewModel.resultSubject.onNext(Resource(ResourceStatus.Success, true))
        val bookId = viewModel.bookId.toString()
        SensorsAnalytics.sensorsApi
    }
}
