/*
 * Forwards each message string unchanged to the view model's toastSubject.
 */
package app.framework.common.ui.settings

class ImageCacheToastConsumer(private val viewModel: SettingViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.toastSubject.onNext(it)
    }
}
