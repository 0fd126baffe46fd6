package app.framework.common.ui.reader_group

import io.reactivex.functions.Action as RxAction

class ViewModelRunnable(private val viewModel: BookReaderViewModel, private val position: Int) : RxAction {
    override fun run() {
        // Loads paragraph comments for the stored position when the action runs.
        viewModel.loadParagraphComments(position)
    }
}
