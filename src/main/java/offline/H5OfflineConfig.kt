package offline

import android.content.Context

/**
 * What the offline web packages need from the app, set once at start (SdkManager): where the
 * packages are kept, the server they come from and the request headers.
 */
object H5OfflineConfig {

    lateinit var context: Context

    var offlineDir: String = ""

    var baseUrl: String = ""

    var hosts: Set<String> = emptySet()

    var versionName: String = ""

    var userAgent: String = ""

    var deviceId: String = ""

    var lang: String = ""

    var timeZone: String = ""

    var operatorInfo: String = ""

    var sessionId: String = ""

    fun listOf(vararg hosts: String): List<String> = hosts.toList()
}
