/*
 * Returns the view-model store of a lazily created owner. Reading the delegate creates the owner,
 * and a value that is not an owner fails the cast.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<*>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner = ownerDelegate.value as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
