/*
 * Filter predicate that passes a Recommend only when its data list is non-empty.
 */
package app.framework.common.ui.library

import app.model.Recommend

internal object LibraryFragmentEnsureSubscribeRecommendDialogClosure : Function1<Recommend, Boolean> {
    override fun invoke(it: Recommend): Boolean {
        return it.data.isNotEmpty()
    }
}
