/*
 * Chooses the view model factory. It uses the lazily resolved owner's default factory when the
 * owner provides one, and the fragment's own default factory otherwise. Resolving the owner here
 * forces the lazy value.
 */
package app.framework.common.ui.payment.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DirectPaymentFragmentSpecialInlinedViewModelsDefaultClosure5(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelProviderFactory else
                fragment.defaultViewModelProviderFactory
    }
}
