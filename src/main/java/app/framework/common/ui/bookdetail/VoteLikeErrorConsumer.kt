/*
 * Turns a like failure into an Error resource on resultSubject, taking the code and description
 * from ErrorParser.
 */
package app.framework.common.ui.bookdetail

import errors.ErrorParser
import resource.Resource
import resource.ResourceStatus

class VoteLikeErrorConsumer(private val viewModel: BookDetailViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = viewModel.resultSubject.onNext(
            Resource(ResourceStatus.Error(ErrorParser.parse(throwable).code, ErrorParser.parse(throwable).desc), null)
    )
}
