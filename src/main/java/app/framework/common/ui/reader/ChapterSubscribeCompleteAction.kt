package app.framework.common.ui.reader

import io.reactivex.functions.Action

/**
 * After a batch unlock the unlocked chapter ids go out as the sheet's result (selectedIds), which
 * closes it.
 */
class ChapterSubscribeCompleteAction(
    private val viewModel: SubscribeViewModel,
    private val chapterIds: IntArray
) : Action {
    override fun run() {
        viewModel.selectedIds.onNext(chapterIds)
    }
}
