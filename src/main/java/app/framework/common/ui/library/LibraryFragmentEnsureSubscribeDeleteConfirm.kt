/*
 * Handles confirmation from the delete dialog. The selected book ids go into a LinkedHashSet,
 * which keeps their order, and are passed to deleteBooks with the checked flag. The delete events
 * are logged even when nothing was selected.
 */
package app.framework.common.ui.library

import group.deny.app.analytics.AnalyticsTracker

internal class LibraryFragmentEnsureSubscribeDeleteConfirm(
    private val owner: LibraryFragment
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        val selectedIds = owner.mAdapter.selectedIds
        if (!selectedIds.isEmpty()) {
            val model = owner.mViewModel
            val set = LinkedHashSet<Int>()
            set.addAll(selectedIds)
            model.deleteBooks(set, checked)
        }
        AnalyticsTracker.mFbLogger.logEvent("lib_delete_book", null)
        AnalyticsTracker.mAnalytics.logLibDeleteBook()
    }
}
