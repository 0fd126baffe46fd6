/*
 * Returns the view model store of the lazily resolved owner; the first call initialises the lazy
 * owner.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LibraryFragmentSpecialInlinedViewModelsDefaultClosure3(
    /**
     * 所有者代理
     */
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
