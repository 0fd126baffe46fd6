/*
 * Accepts a name only if something other than whitespace remains after trimming, so "  " is
 * rejected.
 */
package app.framework.common.ui.search.result

object SearchViewModelObserveSearchBookNameSearchBookNameClosure : (String) -> Boolean {
    override fun invoke(str: String) = str.trim().isNotEmpty()
}
