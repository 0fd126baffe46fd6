package pricing

import java.text.NumberFormat
import java.util.Currency

/** Store prices as shown on the pay pages. */
object PriceFormat {
    /**
     * A price in currency units in the default locale's currency format, e.g. 19.99 and "USD" give
     * "$19.99" in an English locale. An unknown currency code keeps the locale's currency.
     */
    fun format(price: Float, currencyCode: String): String {
        val format = NumberFormat.getCurrencyInstance()
        runCatching { format.currency = Currency.getInstance(currencyCode) }
        return format.format(price.toDouble())
    }
}

/** This price in currency units as shown on the pay pages; see [PriceFormat.format]. */
fun Float.formatPrice(currencyCode: String) = PriceFormat.format(this, currencyCode)
