/*
 * Replaces the catalog adapter's readChapterIds with the given set and redraws the whole list, so
 * ids not in the new set are removed.
 */
package app.framework.common.ui.reader

internal class ReaderFragmentEnsureSubscribeCachedIdsClosure(
    private val fragment: ReaderFragment,
) : (Set<String>) -> Unit {

    override fun invoke(it: Set<String>) {
        val adapter = fragment.adapter
        adapter.readChapterIds.clear()
        adapter.readChapterIds.addAll(it)
        adapter.notifyDataSetChanged()
    }
}
