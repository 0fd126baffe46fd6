/*
 * An Android service that refuses binding by returning null from onBind. It holds DEFAULT_FLAG, a
 * constant 0 read by this package's function objects.
 */
package app.framework.common.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class ReadingAnalysisService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
