/*
 * Stores the auto-subscribe toggle on the fragment and publishes the same value to the view
 * model's autoSubscribeSubject.
 */
package app.framework.common.ui.reader

internal class ReaderFragmentEnsureToolbarClosure1x1x3(private val fragment: ReaderFragment) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        fragment.autoSubscribeEnabled = value
        fragment.viewModel().autoSubscribeSubject.onNext(value)
    }
}
