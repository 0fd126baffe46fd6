/*
 * Provides a fragment-level ViewModel that exposes a user action repository, a subject for page
 * events and one bag of Rx subscriptions. The nested factory builds it with the repository from
 * RepositoryProvider, and onCleared empties the bag when the ViewModel is discarded.
 */
package app.framework.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.useraction.UserActionDialogDataRepository

import io.reactivex.subjects.PublishSubject

import repository.UserActionRepository

class BaseFragmentViewModel(userActionRepository: UserActionDialogDataRepository) :
    ViewModel() {
    val userActionRepository: UserActionRepository = userActionRepository

    /**
     * A PublishSubject passes on only the events pushed after a subscriber joins; earlier events
     * are not replayed.
     */
    val eventSubject = PublishSubject.create<BaseActivity.PageData>()

    val disposables = io.reactivex.disposables.CompositeDisposable()

     class ViewModelFactory() : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This is true when modelClass is BaseFragmentViewModel itself or one of its
            // supertypes, such as ViewModel.
            if (modelClass.isAssignableFrom(BaseFragmentViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return BaseFragmentViewModel(RepositoryProvider.provideUserActionRepository()) as T
            }
            // Any other requested class fails here rather than returning null.
            throw ClassCastException("not BaseFragmentViewModel class")
        }
    }


    public override fun onCleared() {
        // clear() disposes every subscription added so far but leaves the composite usable for
        // later additions.
        disposables.clear()
    }
}
