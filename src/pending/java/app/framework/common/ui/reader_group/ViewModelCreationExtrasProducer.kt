/*
 * Picks creation extras in priority order: first the optional producer's non-null result, then the
 * owner's default extras, and last the empty extras.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import viewmodel.CreationExtras

class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> Any?)?,
    private val ownerDelegate: Lazy<*>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer or a null result falls through, so the owner delegate is only resolved
        // after this point.
        extrasProducer?.invoke()?.let { return it as CreationExtras }
        val owner = ownerDelegate.value as ViewModelStoreOwner
        val extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras

        return extras ?: CreationExtras.Empty
    }
}
