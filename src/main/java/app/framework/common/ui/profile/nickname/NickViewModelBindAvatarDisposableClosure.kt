/*
 * Maps an image file to a Completable that uploads it through the view model's repository. On
 * success it emits a signal on actionSubject, and on error it publishes a Failure page state.
 */
package app.framework.common.ui.profile.nickname

import app.framework.common.ui.profile.PageState2 as PageState
import errors.ErrorParser
import io.reactivex.CompletableSource
import java.io.File

class NickViewModelBindAvatarDisposableClosure(private val viewModel: NickViewModel) : (File) -> CompletableSource {
    override fun invoke(it: File): CompletableSource {
        return viewModel.userRepository.uploadAvatar(it)
            .doOnComplete {
                viewModel.actionSubject.onNext(Any())
            }
            .doOnError { throwable ->
                val error = ErrorParser.resolve(throwable)
                // The failure goes to historyUserSubject, the same subject the nickname fragment
                // reads, so the fragment shows it as an error toast.
                viewModel.historyUserSubject.onNext(
                    PageState.Failure(error.code, error.desc)
                )
            }
            // The error has been reported above, so the stream keeps going
            .onErrorComplete()
    }
}
