/*
 * Pushes each Resource into the view model's results subject, which ActivityCenterFragment
 * observes on the main thread.
 */
package app.framework.common.ui.activitycenter

import app.model.ActAllList
import resource.Resource

class AddActionDisposable2(private val viewModel: ActivityCenterViewModel) : (Resource<ActAllList>) -> Unit {
    override fun invoke(resource: Resource<ActAllList>) {
        viewModel.results.onNext(resource)
    }
}
