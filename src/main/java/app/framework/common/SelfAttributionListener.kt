/*
 * Handles AttributionManager results: a non-empty deep link is tagged with
 * ddl_type_self_attribution and posted to SdkManager.uriLiveData, while a reset clears the system
 * clipboard.
 */
package app.framework.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import androidx.core.net.toUri
import group.deny.attribution.AttributionListener
import group.deny.attribution.AttributionManager
import app.ndl.data.NdlData

class SelfAttributionListener: AttributionListener {
    override fun onAttribution(data: NdlData) {
        val link = data.deep_link
        // An empty deep_link posts nothing.
        if(link.isEmpty()) {
            return
        }
        val uri = link.toUri().buildUpon().appendQueryParameter("ddl_type", "ddl_type_self_attribution").build()
        SdkManager.uriLiveData.postValue(uri)
    }

    override fun onReset() {
        // 清空剪切版
        val app = AttributionManager.instance.value
        // Any exception while clearing is caught and ignored, so onReset never throws.
        try {
            val clipboardManager = app.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // clearPrimaryClip exists only from API 28; older versions overwrite the clip with
            // empty plain text instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                clipboardManager.clearPrimaryClip()
            } else {
                val clip = ClipData.newPlainText(null, "")
                clipboardManager.setPrimaryClip(clip)
            }
        } catch (e: Exception) {
        }
    }

}
