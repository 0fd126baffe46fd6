/*
 * Copies the view model's subscribed chapter ids into the adapter's unlockedChapterIds, adding to
 * any ids already there, and copies the whole-book flag into isAllUnlocked.
 */
package app.framework.common.ui.reader_group

class WelvaNoFragmentEnsureSubscribeSubscribeIdsClosure(private val fragment: WelvaNoFragment) : (Unit) -> Unit {

    override fun invoke(it: Unit) = fragment.run {
        val pair = Pair(mViewModel.subscribedChapterIds, mViewModel.isWholeSubscribed)
        fragment.mAdapter.run {
            unlockedChapterIds.addAll(pair.first)
            isAllUnlocked = pair.second
        }
    }

}
