package app.framework.common

import androidx.lifecycle.ViewModel as q0_2
import app.framework.common.ui.reader_group.BookReaderViewModel
import io.reactivex.functions.Action as RxAction

class ViewModelRunnable(val owner: q0_2, val argument: Int, val kind: Int) : RxAction {
    override fun run() {
        // Kind 0 expects a BaseFragmentViewModel owner; any other kind expects a
        // BookReaderViewModel.
        when (this.kind) {
            0 -> (this.owner as BaseFragmentViewModel)
                .userActionRepository.saveUserActionDialogPageShowTime(this.argument)

            else -> (this.owner as BookReaderViewModel ).bookmarkRepository.removeBookmark(this.argument)
        }
    }
}
