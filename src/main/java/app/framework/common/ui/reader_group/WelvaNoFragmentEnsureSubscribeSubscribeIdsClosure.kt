package app.framework.common.ui.reader_group

/**
 * Copies the view model's subscription state into the adapter.
 */
class WelvaNoFragmentEnsureSubscribeSubscribeIdsClosure(private val fragment: WelvaNoFragment) : (Unit) -> Unit {

    override fun invoke(it: Unit) = fragment.run {
        val pair = Pair(viewModel.subscribedChapterIds, viewModel.isSubscribedAll)
        fragment.mAdapter.run {
            // Adds to the existing set rather than replacing it, so ids already held are kept.
            subscribedChapterIds.addAll(pair.first)
            isSubscribedAll = pair.second
        }
    }

}
