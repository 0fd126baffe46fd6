/*
 * Sends the given ids as a list to the benefits request and maps the result into a Resource. A
 * Message becomes a Success resource. A thrown error is parsed into a code and description and
 * returned as an Error resource with null data, so subscribers see failures as values.
 */
package app.framework.common.ui.reader

import errors.ErrorParser

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import app.model.Message
import resource.Resource
import resource.ResourceStatus

internal class RewardsViewModelAddActionDisposableClosure(
    private val rewardsViewModel: RewardsViewModel
) : (IntArray) -> Single<out Resource<Message>> {

    override fun invoke(it: IntArray): Single<out Resource<Message>> {

        val source = rewardsViewModel.repository.requestBenefits(it.toList())
        val map = SingleMap(source) { message: Message ->
            Resource(ResourceStatus.Success, message)
        }

        return SingleOnErrorReturn<Resource<Message>>(
            map,
            { error: Throwable ->
                val code = ErrorParser.parse(error).code
                val desc = ErrorParser.parse(error).desc
                Resource(ResourceStatus.Error(code, desc), null)
            },
            null
        )
    }
}
