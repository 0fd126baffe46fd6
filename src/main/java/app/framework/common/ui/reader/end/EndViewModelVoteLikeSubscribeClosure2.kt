/*
 * Failure handler for a like vote: it emits an Error on likeSubject whose code and description
 * come from ErrorParser, with null data.
 */
package app.framework.common.ui.reader.end

import errors.ErrorParser

import resource.Resource
import resource.ResourceStatus

internal class EndViewModelVoteLikeSubscribeClosure2(private val viewModel: EndViewModel) : (Throwable) -> Unit {
	override fun invoke(item: Throwable) {
		viewModel.likeSubject.onNext(
			Resource(
					ResourceStatus.Error(
							ErrorParser.parse(item).code,
							ErrorParser.parse(item).desc
					),
					null
			)
		)
	}
}
