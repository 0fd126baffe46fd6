package app.framework.common.ui.reader

import errors.errorCode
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

        // The IntArray is converted before the call, and an empty array is passed along unchanged.
        val source = rewardsViewModel.repository.addActions(kotlin.collections.j_2.N(it))
        val map = SingleMap(source) { message: Message ->
            Resource(ResourceStatus.Success, message)
        }

        // Failures turn into an Error resource with null data rather than an error signal, so the
        // subscribing chain survives.
        return SingleOnErrorReturn<Resource<Message>>(
            map,
            { error: Throwable ->
                val code = errorCode(error, "it", error)
                val desc = androidx.activity.j_2.e(error, "desc")
                Resource(ResourceStatus.Error(code, desc), null)
            },
            null
        )
    }
}
