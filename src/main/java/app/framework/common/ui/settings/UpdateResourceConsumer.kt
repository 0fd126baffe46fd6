/*
 * Passes each update-check resource, whatever its status, straight to the view model's
 * versionState.
 */
package app.framework.common.ui.settings

import app.model.AppVersionNew
import resource.Resource

class UpdateResourceConsumer(private val viewModel: SettingViewModel) : (Resource<AppVersionNew>) -> Unit {
    override fun invoke(it: Resource<AppVersionNew>) {
        viewModel.versionState.onNext(it)
    }
}
