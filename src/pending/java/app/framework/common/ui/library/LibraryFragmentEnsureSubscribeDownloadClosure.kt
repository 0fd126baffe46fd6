/*
 * Replaces the adapter's downloaded ids with the emitted list, clearing them first so that removed
 * ids drop out, then redraws every row.
 */
package app.framework.common.ui.library

internal class LibraryFragmentEnsureSubscribeDownloadClosure(
    private val owner: LibraryFragment
) : Function1<List<Int>, Unit> {
    override fun invoke(list: List<Int>) {
        val adapter = owner.adapter
        val downloadedIds = adapter.downloadedIds
        downloadedIds.clear()
        downloadedIds.addAll(list)
        adapter.notifyDataSetChanged()
    }
}
