/*
 * Applies a chosen app language. updateLocale sends the language to the server through an Rx call,
 * and that call is tracked in a CompositeDisposable which onCleared disposes. Factory creates this
 * ViewModel for ViewModelProvider.
 */
package app.profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.ProfileDataRepository
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

class LanguageViewModel : ViewModel() {

    val repository: ProfileDataRepository = RepositoryProvider.provideProfileRepository()
    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Keeps the chosen language for the next start ("system:lang", read by RepositoryProvider.init),
     * makes it the app's language now and tells the server.
     */
    fun updateLocale(locale: Locale) {
        RepositoryProvider.userLocale = locale
        repository.store.cache.putString("system:lang", locale.toLanguageTag())
        // The result is ignored, and the empty error callback keeps a failed request from going to
        // RxJava's global error handler.
        disposables.add(repository.setUserLang(RepositoryProvider.getAppLanguage()).subscribe({}, {}))
    }

    class Factory :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(
            modelClass: Class<T>
        ): T {
            // isAssignableFrom also accepts a request for a supertype of LanguageViewModel. Any
            // other class throws.
            if (modelClass.isAssignableFrom(LanguageViewModel::class.java)) {
                return LanguageViewModel() as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
