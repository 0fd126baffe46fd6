/*
 * Wraps an untyped owner producer and casts its result, throwing if the result is not a
 * ViewModelStoreOwner.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
