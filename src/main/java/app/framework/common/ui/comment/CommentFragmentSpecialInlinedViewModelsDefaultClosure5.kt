/*
 * Picks the view-model factory. It uses the lazily resolved owner's default factory when that
 * owner provides one. An owner without one falls back to the fragment's own default factory.
 */
package app.framework.common.ui.comment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class CommentFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = this.ownerDelegate.value.let { owner -> (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory } ?: this.thisViewModels.defaultViewModelProviderFactory
}
