/*
 * Returns the given fragment unchanged, acting as the owner producer for a view-model lookup.
 */
package app.framework.common.ui.comment

import androidx.fragment.app.Fragment

class CommentFragmentSpecialInlinedViewModelsDefaultClosure(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = this.thisViewModels
}
