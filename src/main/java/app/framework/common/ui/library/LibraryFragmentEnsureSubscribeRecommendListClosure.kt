/*
 * Returns true only for a Recommend whose data list has items, and false for an empty one.
 */
package app.framework.common.ui.library

import app.model.Recommend

internal object LibraryFragmentEnsureSubscribeRecommendListClosure : Function1<Recommend, Boolean> {
    override fun invoke(it: Recommend): Boolean {
        return it.data.isNotEmpty()
    }
}
