/*
 * RxJava Action chosen by kind. Kind 0 casts the target to DownloadViewModel and emits true on
 * downloadedSubject. Any other kind casts it to BookReaderViewModel, starts observing subscribe
 * ids and emits a Loading resource for the comment dialog.
 */
package app.framework.common.ui.download

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader.BookReaderViewModel
import io.reactivex.functions.Action
import resource.Resource
import resource.ResourceStatus

class DownloadSignalTask(
    private val target: ViewModel,
    private val kind: Int
) : Action {

    override fun run() {
        // A target whose type does not match the kind throws ClassCastException at the cast.
        when (kind) {
            0 -> {
                val viewModel = target as DownloadViewModel
                viewModel.downloadedSubject.onNext(true)
            }
            else -> {
                val viewModel = target as BookReaderViewModel
                viewModel.observeSubscribeIds()
                viewModel.commentDialogSubject.onNext(Resource(ResourceStatus.Loading, null))
            }
        }
    }
}
