package app.framework.common.ui.payment

import kotlin.reflect.p_2

internal object PaymentChooseDialog_platformsClosure2 : () -> List<String> {
    /**
     * A single-entry list built from p_2.c.
     */
    override fun invoke(): List<String> = listOf(
        p_2.c
    )
}
