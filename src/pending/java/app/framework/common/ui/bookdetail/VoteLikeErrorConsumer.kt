package app.framework.common.ui.bookdetail

import androidx.activity.j_2
import androidx.activity.v_2
import resource.Resource
import resource.ResourceStatus

class VoteLikeErrorConsumer(private val viewModel: BookDetailViewModel) : (Throwable) -> Unit {
    /**
     * Any failure becomes an Error resource with null data on the like stream.
     */
    override fun invoke(throwable: Throwable) = viewModel.likeSubject.onNext(
            Resource(ResourceStatus.Error(v_2.a(throwable, "it", throwable), j_2.e(throwable, "desc")), null)
    )
}
