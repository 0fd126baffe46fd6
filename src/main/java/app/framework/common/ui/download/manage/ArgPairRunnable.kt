/*
 * An RxJava Action that picks its work from an integer type and casts its two untyped arguments to
 * match. Type 0 expects a set of book ids and the download-manage view model, so wrong argument
 * types throw ClassCastException only when run.
 */
package app.framework.common.ui.download.manage

import app.framework.common.ui.search.hint.SearchHintViewModel
import io.reactivex.functions.Action

class ArgPairRunnable(
    val actionType: Int,
    val first: Any,
    val second: Any
) : Action {

    override fun run() {
        when (actionType) {
            0 -> {
                val bookIds = first as Set<Int>
                val viewModel = second as DownloadManageViewModel

                val repository = viewModel.repository
                // For each id, removeBook is called before unhideBook on the same repository, and
                // an empty set does nothing.
                for (bookId in bookIds) {
                    repository.removeBook(bookId)
                    repository.unhideBook(bookId)
                }
            }
            else -> {
                // Every type other than 0 removes a search keyword from the history (a history row's clear icon).
                val hintViewModel = first as SearchHintViewModel
                val keyword = second as String
                hintViewModel.repository.deleteEntry(keyword)
            }
        }
    }
}
