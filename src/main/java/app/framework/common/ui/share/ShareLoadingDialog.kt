/*
 * Dialog shown while the share image loads, using the fullscreen loading theme and sized to a
 * fixed fraction of the screen width.
 */
package app.framework.common.ui.share

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.cozyread.app.R

internal class ShareLoadingDialog(context: Context) :
    Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dia_share_loading)
    }

    override fun onStart() {
        super.onStart()
        // On a screen 1080 px wide: 1080 × 0.57 = 615.6, and toInt truncates that to 615 px.
        val width = (context.resources.displayMetrics.widthPixels * 0.57f).toInt()
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
