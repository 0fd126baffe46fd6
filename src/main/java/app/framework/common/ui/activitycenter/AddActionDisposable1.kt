package app.framework.common.ui.activitycenter

import app.model.ActAllList
import io.reactivex.Single as w_2
import resource.Resource
import resource.ResourceStatus

class AddActionDisposable1(private val viewModel: ActivityCenterViewModel) : (String) -> w_2<out Resource<ActAllList>> {
    override fun invoke(next: String): w_2<out Resource<ActAllList>> {
        // Errors become an Error resource with null data, so callers get a value instead of an
        // error signal.
        return viewModel.repository.requestActOperationAll(next)
                .map(AddActionResultMapper)
                .onErrorReturn { Resource(ResourceStatus.Error(it), null) }
    }
}
