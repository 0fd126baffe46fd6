package app.framework.common.ui.reader

/**
 * On each Unit emission, copies the view model's current subscribed ids and its all-subscribed
 * flag into the fragment's adapter.
 */
internal class ReaderFragmentEnsureSubscribeSubscribeIdsClosure(private val fragment: ReaderFragment) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        val viewModel = fragment.viewModel()
        val (ids, isAll) = viewModel.subscribedIds to viewModel.isAllSubscribed
        fragment.adapter.setSubscribedIds(ids, isAll)
    }
}
