/*
 * Forwards each recommendation unchanged to the list channel, whose BehaviorSubject replays the
 * latest to late subscribers.
 */
package app.framework.common.ui.library

import app.model.Recommend

class RequestRecommendListBooks1(private val viewModel: LibraryViewModel) : (Recommend) -> Unit {
    override fun invoke(it: Recommend) {
        viewModel.recommendListSubject.onNext(it)
    }

}
