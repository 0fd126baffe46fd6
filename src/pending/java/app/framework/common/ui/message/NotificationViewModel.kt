package app.framework.common.ui.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.DlMessageData
import app.model.Message
import com.elritix.data.UserDataRepository
import app.remote.DownloadService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.a_2
import pa.Resource

class NotificationViewModel(
        repository: UserDataRepository,
        val messageType:Int
) : ViewModel() {
    val repository: DownloadService = repository
    val disposables = CompositeDisposable()
    //上拉加载数据
    val moreMessageSubject = a_2<Resource<DlMessageData>>()
    val messageListSubject = a_2<Resource<DlMessageData>>()
    val readResultSubject = a_2<Message>()
    val deletedIdsSubject = a_2<IntArray>()
    // 批量已读
    val readIdSubject = PublishSubject.create<Int>()
    var unReadCount by UnreadCountDelegate(0,this)

    val countSubject = PublishSubject.create<Int>()

    init {
        requestMessageList(true)
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestMessageList(refresh: Boolean) {
        if (refresh) {
            messageListSubject.onNext(Resource.loading())
        }
        disposables.add(repository.getDownloadProgress(messageType,0)
          .map {
              unReadCount = it.typeList?.firstOrNull { dl-> dl.type==messageType }?.unreadNum?:0
              Resource.success(it)
          }.onErrorReturn {
                Resource.empty()
            }.doOnSuccess{
                messageListSubject.onNext(it)
            }.subscribe())
    }

    fun batchReadMessage(ids :IntArray){
        disposables.add(repository.startDownloads(ids)
                .doOnSuccess{
                    readIdSubject.onNext(ids[0])
                    unReadCount = unReadCount-1
                }.subscribe())
    }

    class Factory(val messageType: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(NotificationViewModel::class.java)) {
                NotificationViewModel(RepositoryProvider.z(),messageType) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
