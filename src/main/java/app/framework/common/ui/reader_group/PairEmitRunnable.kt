/*
 * Rx action that emits the pair (index, true) on the view model's chapter-lock subject.
 */
package app.framework.common.ui.reader_group

import io.reactivex.functions.Action

class PairEmitRunnable(private val viewModel: BookReaderViewModel, private val index: Int) : Action {
    override fun run() {
        viewModel.chapterLockSubject.onNext(index to true)
    }
}
