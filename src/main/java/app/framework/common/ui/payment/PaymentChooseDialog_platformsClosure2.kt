/*
 * Supplies the payment platform names as a List by spreading every element of
 * BuildConfig.PAYMENT_PLATFORMS.
 */
package app.framework.common.ui.payment

import com.cozyread.app.BuildConfig

internal object PaymentChooseDialog_platformsClosure2 : () -> List<String> {
    /**
     * A single-entry list built from BuildConfig.PAYMENT_PLATFORMS.
     */
    override fun invoke(): List<String> = listOf(
        *BuildConfig.PAYMENT_PLATFORMS
    )
}
