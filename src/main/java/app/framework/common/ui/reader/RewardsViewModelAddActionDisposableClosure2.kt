/*
 * Pushes each benefits Resource, success or error, into the view model's ads store for its
 * observers.
 */
package app.framework.common.ui.reader

import app.model.Message
import resource.Resource

internal class RewardsViewModelAddActionDisposableClosure2(
    private val rewardsViewModel: RewardsViewModel
) : (Resource<Message>) -> Unit {
    override fun invoke(result: Resource<Message>) {
        rewardsViewModel
            .adsStore
            .onNext(result)
    }
}
