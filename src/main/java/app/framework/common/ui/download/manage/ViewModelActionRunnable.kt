/*
 * An Action that nudges one of four view models, chosen by an integer type. Type 0 emits true on
 * the download-manage refresh subject, 1 pushes a Loading resource with null data to the home
 * subject, 2 requests the bookshelf, and any other value drives the book reader view model.
 */
package app.framework.common.ui.download.manage

import androidx.lifecycle.ViewModel
import app.framework.common.ui.home.HomeViewModel
import app.framework.common.ui.library.LibraryViewModel
import app.framework.common.ui.reader_group.BookReaderViewModel
import resource.Resource
import resource.ResourceStatus
import io.reactivex.functions.Action

class ViewModelActionRunnable(val viewModel: ViewModel, val actionType: Int) :
    Action {

    override fun run() {
        // Each branch casts the view model, so a type that does not match the view model's class
        // throws ClassCastException.
        when (actionType) {
            0 -> {
                (viewModel as DownloadManageViewModel).refreshSubject.onNext(true)
            }
            1 -> {
                (viewModel as HomeViewModel).homeDataSubject.onNext(Resource(ResourceStatus.Loading, null))
            }
            2 -> {
                (viewModel as LibraryViewModel).requestBookshelf()
            }
            else -> {
                // Subscription ids are observed first, then Loading is emitted on the load-state
                // subject.
                val bookReaderViewModel = viewModel as BookReaderViewModel
                bookReaderViewModel.observeSubscribeIds()
                bookReaderViewModel.loadStateSubject.onNext(ResourceStatus.Loading)
            }
        }
    }
}
