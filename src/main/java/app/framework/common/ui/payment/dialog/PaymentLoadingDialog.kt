/*
 * Shows a transparent loading dialog anchored to the bottom of the screen, using the payment
 * loading layout.
 */
package app.framework.common.ui.payment.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.cozyread.app.R

class PaymentLoadingDialog(context: Context) : Dialog(
        context,
        R.style.Theme_AppCompat_Dialog_Loading_Transparent
) {

    init {
        // The back key can dismiss it, but taps outside the content cannot.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_payment_loading_bottom)
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onStart() {
        super.onStart()
        // Clears the window background each time the dialog starts, so only the layout's own views
        // are drawn.
        window?.setBackgroundDrawableResource(R.color.transparent)
    }
}
