package app.framework.common.ui.reader_group

/**
 * Replaces the adapter's cached chapter IDs in place and refreshes the list.
 */
internal class WelvaNoFragmentEnsureSubscribeCachedIdsClosure(
    private val fragment: WelvaNoFragment,
) : (Set<String>) -> Unit {

    /**
     * Clearing and then adding keeps the adapter's own set instance, so anything holding that
     * reference sees the new IDs.
     */
    override fun invoke(statuses: Set<String>) {
        val adapter = fragment.mAdapter
        val cachedIds = adapter.cachedIds

        cachedIds.clear()
        cachedIds.addAll(statuses)
        // A full refresh is used because any row's cached mark may have changed.
        adapter.notifyDataSetChanged()
    }
}
