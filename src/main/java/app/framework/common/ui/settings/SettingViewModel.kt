/*
 * Backs the settings screen with Rx streams: requestImageCache and requestUpdate start work whose
 * results reach the subjects, and each subscription goes into disposables so onCleared ends it
 * with the ViewModel. The image cache size is summed on an io thread and consumed there too, since
 * nothing switches threads afterwards.
 */
package app.framework.common.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.AuthDataRepository
import com.elritix.data.SystemDataRepository
import app.model.AppVersionNew
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import resource.ResourceStatus
import resource.Resource

class SettingViewModel(d: SystemDataRepository, e: AuthDataRepository) : ViewModel() {
  val dataRepository: SystemDataRepository = d
  val authRepository: AuthDataRepository = e
  /**
   * A PublishSubject, so a subscriber sees only version results emitted after it subscribes.
   */
  val versionState: io.reactivex.subjects.PublishSubject<Resource<AppVersionNew>> = io.reactivex.subjects.PublishSubject.create()
  val toastSubject: io.reactivex.subjects.BehaviorSubject<String> =
    io.reactivex.subjects.BehaviorSubject.create<String>()
  val refreshSubject: io.reactivex.subjects.PublishSubject<Any> =
    io.reactivex.subjects.PublishSubject.create<Any>()
  val disposables = io.reactivex.disposables.CompositeDisposable()

  /** Sums the files under Glide's disk cache folder and hands the formatted size to toastSubject. */
  fun requestImageCache(dir: File?) {
    // A null dir yields 0; otherwise files in all subfolders count, so files of 1000 and 2500
    // bytes give 3500 before formatting. Errors are dropped by the empty handler.
    disposables.add(Single.fromCallable { dir?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L }
      .subscribeOn(Schedulers.io())
      .map(ImageCacheSizeFormatter)
      .subscribe(ImageCacheToastConsumer(viewModel = this), { }))
  }

  /** Asks for the newest version; a failure reaches versionState as an Error resource. */
  fun requestUpdate() {
    disposables.add(dataRepository.fetchUserProfileFlow()
      .map(UpdateResourceMapper)
      .subscribe(UpdateResourceConsumer(this), { versionState.onNext(Resource(ResourceStatus.Error(it), null)) }))
  }

  override fun onCleared() {
    disposables.clear()
  }

  class Factory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // ViewModel itself also passes this check and gets a SettingViewModel; unrelated classes
      // throw.
      if (modelClass.isAssignableFrom(SettingViewModel::class.java)) {
        return SettingViewModel(
          RepositoryProvider.provideSystemRepository(),
          RepositoryProvider.provideAuthRepository(),
        ) as T
      }
      throw IllegalArgumentException("Unknown ViewModel class")
    }
  }
}
