package app.framework.common.ui.payment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.cozyread.app.R

class LoadingDialog(context: Context) :
    Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Transparent) {

    /**
     * Back dismisses the dialog; touches outside it do not.
     */
    init {
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_payment_loading)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onStart() {
        super.onStart()

        // Transparent window background, so only the loading layout is visible.
        window?.setBackgroundDrawableResource(R.color.transparent)
    }
}
