/*
 * Pushes each update Resource into the given view model's updateSubject, which replays the latest
 * one.
 */
package app.framework.common.ui.main

import app.model.AppVersionNew
import resource.Resource

internal class MainViewModelRequestUpdateDisposable3(private val mainViewModel: MainViewModel) :
    (Resource<AppVersionNew>) -> Unit {
    override fun invoke(update: Resource<AppVersionNew>) {
        mainViewModel.updateSubject.onNext(update)
    }
}
