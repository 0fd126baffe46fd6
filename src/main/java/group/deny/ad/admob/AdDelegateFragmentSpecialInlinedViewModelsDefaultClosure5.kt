/*
 * Implements a no-argument function that yields the ViewModelProvider.Factory for view model
 * creation, taking it from the lazily resolved owner or from the given fragment.
 */
package group.deny.ad.admob

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class AdDelegateFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    // Uses the owner's default factory when it has one, otherwise the fragment's.
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the owner Lazy on every call, even when the fragment's factory is
        // the one returned.
        val owner = ownerDelegate.value
        return when {
            owner is HasDefaultViewModelProviderFactory -> {
                owner.defaultViewModelProviderFactory
            }
            else -> {
                fragment.defaultViewModelProviderFactory
            }
        }
    }

}
