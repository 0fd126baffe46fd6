/*
 * Maps a submitted nickname to a Completable that calls the repository's updateNick and reports
 * the outcome as a page state on historyUserSubject.
 */
package app.framework.common.ui.profile.nickname

import app.framework.common.ui.profile.PageState2 as PageState
import errors.ErrorParser
import io.reactivex.CompletableSource

class NickViewModelObserverUpdateNickDisposableClosure(private val viewModel: NickViewModel) : (String) -> CompletableSource {
    override fun invoke(it: String): CompletableSource {
        return viewModel.userRepository.updateNick(it)
            .doOnComplete {
                // The nickname fragment reacts to Success by showing a toast and navigating back.
                viewModel.historyUserSubject.onNext(PageState.Success)
            }
            .doOnError { throwable ->
                val error = ErrorParser.resolve(throwable)
                viewModel.historyUserSubject.onNext(
                    PageState.Failure(error.code, error.desc)
                )
            }
            // The error has been reported above, so the stream keeps going
            .onErrorComplete()
    }
}
