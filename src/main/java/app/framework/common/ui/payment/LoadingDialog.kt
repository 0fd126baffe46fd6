/*
 * Transparent, centered loading dialog with optional text under the spinner; the message can be
 * set either before or after the layout is inflated.
 */
package app.framework.common.ui.payment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.core.view.isVisible
import com.cozyread.app.R

class LoadingDialog(context: Context) :
    Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Transparent) {

    init {
        // The back key dismisses the dialog, but a touch outside it does not.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    /** Text shown under the spinner; callers set it before show(). */
    var message: String? = null
        set(value) {
            field = value
            // When the text view can't be found, only the field is stored; onCreate applies it
            // after inflating the layout.
            findViewById<TextView>(R.id.dialog_loading_text)?.let { showMessage(it) }
        }

    private fun showMessage(view: TextView) {
        view.text = message
        // A null or empty message hides the text view instead of showing a blank line.
        view.isVisible = !message.isNullOrEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_payment_loading)
        window?.setGravity(Gravity.CENTER)
        findViewById<TextView>(R.id.dialog_loading_text)?.let { showMessage(it) }
    }

    override fun onStart() {
        super.onStart()

        window?.setBackgroundDrawableResource(R.color.transparent)
    }
}
