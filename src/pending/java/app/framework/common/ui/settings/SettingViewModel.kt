package app.framework.common.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.AuthDataRepository
import com.elritix.data.SystemDataRepository
import app.model.AppVersionNew
import repository.AuthRepository
import repository.SystemRepository
import resource.Resource

/**
 * Holds the repositories and subjects the settings screen observes. versionState carries
 * version-check results.
 */
class SettingViewModel(d: SystemDataRepository, e: AuthDataRepository) : ViewModel() {
  val dataRepository: SystemRepository = d
  val authRepository: AuthRepository = e
  val versionState: io.reactivex.subjects.a_2<Resource<AppVersionNew>> = io.reactivex.subjects.a_2()
  val toastSubject: io.reactivex.subjects.a_2<String> =
    io.reactivex.subjects.a_2<String>()
  val refreshSubject: io.reactivex.subjects.a_2<Any> =
    io.reactivex.subjects.a_2<Any>()
  /**
   * Subscriptions kept by this view model are collected here. onCleared is their single teardown
   * point.
   */
  val disposables = io.reactivex.disposables.a_2()

  override fun onCleared() {
    disposables.e()
  }

  /**
   * Also serves a request for a supertype such as ViewModel, because isAssignableFrom checks that
   * direction. Any unrelated class throws IllegalArgumentException.
   */
  class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      if (modelClass.isAssignableFrom(SettingViewModel::class.java)) {
        // The unchecked cast holds because modelClass was shown to be assignable from
        // SettingViewModel.
        return SettingViewModel(
          RepositoryProvider.provideSystemDataRepository(),
          RepositoryProvider.provideAuthDataRepository(),
        ) as T
      }
      throw IllegalArgumentException("Unknown ViewModel class")
    }
  }
}
