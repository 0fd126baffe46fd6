/*
 * Returns the lazily resolved owner's store. Reading value resolves the owner on the first call
 * and reuses it after that.
 */
package app.framework.common.ui.comment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CommentFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = this.ownerDelegate.value.viewModelStore
}
