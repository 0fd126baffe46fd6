/*
 * Calls the owner producer and casts its result to ViewModelStoreOwner, which throws on a null or
 * non-owner result.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModelStoreOwner

class LibraryFragmentSpecialInlinedViewModelsDefaultClosure2(
    /**
     * 所有者的生产函数
     */
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
