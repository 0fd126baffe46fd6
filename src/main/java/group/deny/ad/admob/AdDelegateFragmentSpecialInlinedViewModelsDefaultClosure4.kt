/*
 * Implements a no-argument function that yields CreationExtras for view model creation, resolving
 * the lazy owner only when the producer gives nothing.
 */
package group.deny.ad.admob

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class AdDelegateFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    // Prefers the supplied extras, then the owner's defaults, then empty extras.
    override fun invoke(): CreationExtras {
        // A non-null producer result short-circuits the elvis, so the owner Lazy is never touched;
        // a null producer and a producer that returns null both fall through to resolving the
        // owner.
        return extrasProducer?.invoke()
            ?: when (val owner = ownerDelegate.value) {
                is HasDefaultViewModelProviderFactory -> {
                    owner.defaultViewModelCreationExtras
                }
                else -> {
                    CreationExtras.Empty
                }
            }
    }

}
