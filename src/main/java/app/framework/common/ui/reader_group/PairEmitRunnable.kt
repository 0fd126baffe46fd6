package app.framework.common.ui.reader_group

import io.reactivex.functions.Action as RxAction

class PairEmitRunnable(private val viewModel: BookReaderViewModel, private val index: Int) : RxAction {
    override fun run() {
        // Emits the chapter index paired with true to chapterLockSubject.
        viewModel.chapterLockSubject.onNext(index to true)
    }
}
