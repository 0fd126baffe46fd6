/*
 * Runs one deferred action chosen by kind: kind 0 saves the dialog page show time for argument
 * through BaseFragmentViewModel, and any other kind removes bookmark argument through
 * BookReaderViewModel.
 */
package app.framework.common

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.BookReaderViewModel
import io.reactivex.functions.Action

class ViewModelRunnable(val owner: ViewModel, val argument: Int, val kind: Int) : Action {
    override fun run() {
        when (this.kind) {
            0 -> (this.owner as BaseFragmentViewModel)
                .userActionRepository.saveUserActionDialogPageShowTime(this.argument)

            else -> (this.owner as BookReaderViewModel ).bookmarkRepository.removeBookmark(this.argument)
        }
    }
}
