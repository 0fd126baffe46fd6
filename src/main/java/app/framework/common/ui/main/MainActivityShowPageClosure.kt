/*
 * Selects a main-activity tab by page name. It looks the name up in tabNames and emits the
 * resulting index to the view model's currentTab, suspending for the emit.
 */
package app.framework.common.ui.main

import kotlinx.coroutines.CoroutineScope

internal class MainActivityShowPageClosure(
    private val activity: MainActivity,
    private val page: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // indexOf gives -1 for a null page or a name not in tabNames, which then maps to index 1.
        val index = activity.tabNames.indexOf(page)
        // Unknown pages fall back to the second tab
        val tabIndex = if (index < 0) {
            1
        } else {
            index
        }

        activity.mViewModel.currentTab.emit(tabIndex)
    }
}
