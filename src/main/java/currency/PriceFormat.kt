package currency

import java.text.NumberFormat
import java.util.Currency

/**
 * A price (in the currency's main unit, e.g. 4.99) as text in that currency, such as "US$4.99";
 * an unknown currency code gives the plain amount with two decimals.
 */
fun Float.formatPrice(currencyCode: String): String = try {
    NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(currencyCode) }.format(this)
} catch (e: IllegalArgumentException) {
    String.format("%.2f", this)
}
