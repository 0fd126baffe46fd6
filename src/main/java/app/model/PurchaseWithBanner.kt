/*
 * Bundles a list of purchase products with a banner that is null when absent.
 */
package app.model

import com.elritix.domain.model.PurchaseProduct

data class PurchaseWithBanner(
    val data: List<PurchaseProduct>,
    val banner:LinkBanner?
)
