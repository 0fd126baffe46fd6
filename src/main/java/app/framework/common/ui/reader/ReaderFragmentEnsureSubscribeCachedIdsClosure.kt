package app.framework.common.ui.reader

internal class ReaderFragmentEnsureSubscribeCachedIdsClosure(
    private val fragment: ReaderFragment,
) : (Set<String>) -> Unit {

    override fun invoke(it: Set<String>) {
        val adapter = fragment.mAdapter
        // Cached ids are replaced as a whole, then the full list is redrawn.
        adapter.cachedIds.clear()
        adapter.cachedIds.addAll(it)
        adapter.notifyDataSetChanged()
    }
}
