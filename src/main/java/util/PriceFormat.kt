package util

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * A price in the given currency (ISO 4217 code), in the device's number format: 4.99 with "USD"
 * gives "$4.99". An unknown code is shown in front of the plain amount ("XYZ 4.99").
 */
fun formatPriceByCent(cent: Float, currencyCode: String): String = try {
    NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
        currency = Currency.getInstance(currencyCode)
    }.format(cent)
} catch (e: IllegalArgumentException) {
    String.format(Locale.getDefault(), "%s %.2f", currencyCode, cent)
}
