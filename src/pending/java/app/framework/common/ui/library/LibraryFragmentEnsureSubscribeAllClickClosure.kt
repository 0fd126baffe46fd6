/*
 * Toggles select-all on the shelf. If the box is checked, it is cleared together with the adapter
 * selection. Otherwise every book id is added to selectedIds, the row count is pushed to
 * selectCount and all rows are redrawn.
 */
package app.framework.common.ui.library

internal class LibraryFragmentEnsureSubscribeAllClickClosure(
    private val owner: LibraryFragment
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        if (LibraryFragment.bindingOf(owner).selectAll.isChecked) {
            LibraryFragment.bindingOf(owner).selectAll.isChecked = false
            owner.adapter.clearSelection()
            return
        }
        LibraryFragment.bindingOf(owner).selectAll.isChecked = true
        val adapter = owner.adapter
        val ids = adapter.data.map { it.bookShelf.bookId }
        adapter.selectedIds.addAll(ids)
        adapter.selectCount.subject.onNext(adapter.data.size)
        adapter.notifyDataSetChanged()
    }
}
