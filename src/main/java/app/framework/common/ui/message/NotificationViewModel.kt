/*
 * Holds notification state for one message type and exposes it as RxJava PublishSubjects that the
 * fragment and the callback classes observe and feed. Requests go through UserDataRepository, and
 * every subscription is kept in disposables, which refresh paths and onCleared clear. The first
 * page is requested from init.
 */
package app.framework.common.ui.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.DlMessageData
import app.model.Message
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import resource.Resource

class NotificationViewModel(
        repository: UserDataRepository,
        val messageType:Int
) : ViewModel() {
    val repository = repository
    /**
     * Holds the view model's own requests and the load-more requests added by
     * NotificationLoadMoreListener, so clearing it cancels both.
     */
    val disposables = CompositeDisposable()
    //上拉加载数据
    val moreMessageSubject = PublishSubject.create<Resource<DlMessageData>>()
    /**
     * Carries loading, success or empty results for the first page.
     */
    val messageListSubject = PublishSubject.create<Resource<DlMessageData>>()
    val readResultSubject = PublishSubject.create<Message>()
    /**
     * Emits the ids passed to DelMessageSuccessCallback.
     */
    val deletedIdsSubject = PublishSubject.create<IntArray>()
    // 批量已读
    val readIdSubject = PublishSubject.create<Int>()
    /**
     * Reads and writes go through UnreadCountDelegate, which starts at 0 and is given this view
     * model.
     */
    var unReadCount by UnreadCountDelegate(0,this)

    val countSubject = PublishSubject.create<Int>()

    init {
        requestMessageList(true)
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestMessageList(refresh: Boolean) {
        // Only a refresh emits Resource.loading first. Retry, empty-state and swipe paths pass
        // false.
        if (refresh) {
            messageListSubject.onNext(Resource.loading())
        }
        // The offset is always 0, so this loads the first page. Later pages come from
        // NotificationLoadMoreListener.
        disposables.add(repository.getSiteMessageList(messageType,0)
          .map {
              // Uses the unreadNum of the typeList entry matching messageType, or 0 when there is
              // none.
              unReadCount = it.typeList?.firstOrNull { dl-> dl.type==messageType }?.unreadNum?:0
              Resource.success(it)
          }.onErrorReturn {
                Resource.empty()
            }.doOnSuccess{
                messageListSubject.onNext(it)
            }.subscribe())
    }

    fun batchReadMessage(ids :IntArray){
        disposables.add(repository.batchReadMessages(ids)
                .doOnSuccess{
                    // Each id is emitted separately on readIdSubject.
                    ids.forEach { id -> readIdSubject.onNext(id) }
                    // Lowers the count by the number of ids. For example, 5 unread with 2 ids
                    // leaves 3. A failure is swallowed by the empty error consumer and changes
                    // nothing.
                    unReadCount = unReadCount-ids.size
                }.subscribe({ }, { }))
    }

    // The names the fragment's closures and FragmentEventRouter call.
    fun markRead(ids: IntArray) = batchReadMessage(ids)
    fun loadMessages(refresh: Boolean) = requestMessageList(refresh)
    fun load(refresh: Boolean) = requestMessageList(refresh)
    fun unreadCount() = unReadCount

    /**
     * Builds a NotificationViewModel for messageType with the repository from RepositoryProvider.
     * Requesting any other class throws IllegalArgumentException.
     */
    class Factory(val messageType: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(NotificationViewModel::class.java)) {
                NotificationViewModel(RepositoryProvider.provideUserRepository(),messageType) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
