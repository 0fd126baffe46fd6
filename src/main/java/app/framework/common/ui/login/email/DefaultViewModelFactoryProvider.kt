/*
 * Supplies a ViewModelProvider.Factory on demand. Each call resolves the lazy owner and uses that
 * owner's default factory when it has one; otherwise it uses the fragment's default factory.
 */
package app.framework.common.ui.login.email

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultViewModelFactoryProvider(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    /**
     * Reading ownerDelegate.value creates the lazy owner on first use.
     */
    override fun invoke(): ViewModelProvider.Factory = ownerDelegate.value.let { hasDefault ->
        (hasDefault as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
