/*
 * Stores the auto-subscribe toggle on the fragment and pushes the same value to the view model's
 * autoSubscribeSubject.
 */
package app.framework.common.ui.reader_group

class WelvaNoFragmentEnsureToolbarClosure1x1x3(
    private val fragment: WelvaNoFragment
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) = fragment.run {
        autoSubscribeEnabled = it
        viewModel.autoSubscribeSubject.onNext(it)
    }

}
