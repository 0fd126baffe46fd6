/*
 * Forwards a chapter-unlock failure from subscribeChapters to chapterErrorSubject as a parsed code
 * and description pair.
 */
package app.framework.common.ui.download

import errors.parse

internal class DownloadViewModelSubscribeChaptersDisposableClosure2(private val viewModel: DownloadViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val subject = viewModel.chapterErrorSubject
        val errorPair = e.parse().code to e.parse().desc
        subject.onNext(errorPair)
    }
}
