/*
 * Calls the wrapped producer on every invocation, so the owner is found when invoked, not when
 * this is built.
 */
package app.framework.common.ui.comment

import androidx.lifecycle.ViewModelStoreOwner

class CommentFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = this.ownerProducer()
}
