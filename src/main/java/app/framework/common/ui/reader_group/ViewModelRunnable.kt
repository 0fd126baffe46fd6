/*
 * Rx action that asks the view model to load comments for one paragraph position.
 */
package app.framework.common.ui.reader_group

import io.reactivex.functions.Action

class ViewModelRunnable(private val viewModel: BookReaderViewModel, private val position: Int) : Action {
    override fun run() {
        viewModel.loadParagraphComments(position)
    }
}
