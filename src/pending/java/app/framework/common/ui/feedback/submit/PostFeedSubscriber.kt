package app.framework.common.ui.feedback.submit

import app.model.Message

/**
 * Passes each Message into the view model's resultSubject, which the fragment observes.
 */
internal class PostFeedSubscriber(private val viewModel: SubmitFeedBackViewModel) : (Message) -> Unit {
    override fun invoke(message: Message) {
        viewModel.resultSubject.onNext(message)
    }
}
