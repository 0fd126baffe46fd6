package app.framework.common.ui.reader

import app.model.ReadLog

/**
 * Jumps the reader to the chapter and position stored in a read log.
 */
internal class ReadLogLambda(
    private val fragment: ReaderFragment,
    private val log: ReadLog,
) : Function0<Unit> {

    override operator fun invoke() {
        fragment.setLoadingState(true)
        // Set before loading, so the fragment's chapter id already matches the requested one.
        fragment.mTargetChapterId = log.chapterId
        fragment.viewModel().loadChapter(log.position.toLong(), log.chapterId, false)
    }
}
