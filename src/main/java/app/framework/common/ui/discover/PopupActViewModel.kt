package app.framework.common.ui.discover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.PopupAct
import com.elritix.data.ActOperationRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * The in-app popup acts of the main screen: the stored acts for the user's type, those inside
 * their display window and not shown in the last two hours, one by one. Written from
 * DiscoverFragment and the ActsObserver* closures beside it.
 */
class PopupActViewModel(val repository: ActOperationRepository) : ViewModel() {

    val popupActSubject: PublishSubject<PopupAct> = PublishSubject.create()
    val popupActs: Observable<PopupAct> get() = popupActSubject

    private val disposables = CompositeDisposable()

    /** type: 1 when the account (or install) dates from today, 2 a signed-in user, 0 a guest. */
    fun addActsObserver(type: Int) {
        disposables.add(
            repository.rxPopupActs(type)
                .subscribeOn(Schedulers.io())
                .flatMapIterable(ActsObserverListMapper)
                .filter(ActsObserverFilter)
                .subscribe(ActsObserverSubjectEmitter(this), Throwable::printStackTrace)
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return PopupActViewModel(RepositoryProvider.activityOperationRepository()) as T
        }
    }
}
