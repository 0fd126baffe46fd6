package app.framework.common.ui.reader_group.payment

import app.framework.common.ui.payment.PaymentProduct
import cd.PaymentDiscount
import cd.RestoreSku
import group.deny.platform_api.payment.IPaymentClient
import group.deny.reader.config.OptionConfig

// The reader's pay sheet reads these under its own names.
val PaymentProduct.purchaseProduct get() = product
fun OptionConfig.themeId() = getThemeId()
val PaymentProduct.discount get() = sku

/** The store's own price text for a sku. */
val PaymentDiscount.caption get() = formattedPrice

/** The pay sheet is drawn light on dark themes. */
fun OptionConfig.isHighlighted() = isDarkTheme()
fun OptionConfig.themeName() = getThemeId()
fun OptionConfig.textColor() = getTextColor()
/** Secondary lines (an unselected option's chapter count) in the theme's text colour at 60% opacity. */
fun OptionConfig.secondaryTextColor() = androidx.core.graphics.ColorUtils.setAlphaComponent(getTextColor(), 0x99)
val PaymentDiscount.displayText get() = formattedPrice

/** Emits when the platform's billing client is connected and can be asked for products. */
fun IPaymentClient.observeReady() = ready

/** A restored purchase's sku and token under the names the purchase closures read. */
val RestoreSku.skuId get() = productId
val RestoreSku.token get() = purchaseToken

/**
 * A restored purchase kept as the payment sheet keeps one (cachePurchase: sku, token, channel, order
 * id); with no channel given it is the store's, "googleplay".
 */
fun com.elritix.data.PurchaseDataRepository.savePurchase(skuId: String, orderId: String, token: String, channel: String?) =
    cachePurchase(skuId, token, channel ?: "googleplay", orderId)
