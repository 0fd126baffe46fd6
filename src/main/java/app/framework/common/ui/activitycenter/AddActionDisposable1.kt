/*
 * Fetches one page of events for a cursor. Empty pages are mapped to Loading and any error to an
 * Error Resource, so the returned Single always succeeds with a Resource.
 */
package app.framework.common.ui.activitycenter

import app.model.ActAllList
import io.reactivex.Single
import resource.Resource
import resource.ResourceStatus

class AddActionDisposable1(private val viewModel: ActivityCenterViewModel) : (String) -> Single<out Resource<ActAllList>> {
    override fun invoke(next: String): Single<out Resource<ActAllList>> {
        // Catching errors here means a failed request never terminates the stream it feeds into;
        // the failure just becomes a normal Error item.
        return viewModel.repository.requestActOperationAll(next)
                .map(AddActionResultMapper)
                .onErrorReturn { Resource(ResourceStatus.Error(it), null) }
    }
}
