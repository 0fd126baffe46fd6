package offline

import android.content.Context
import com.elritix.common.network.ClientConfig
import com.elritix.common.network.NetworkSettings

/**
 * The offline web packages' settings as their client reads them, from [H5OfflineConfig]. The
 * base URL setting of the API ("cozyread.base_url") also points the package check elsewhere.
 */
object OfflineConfig {

    val CONTEXT: Context get() = H5OfflineConfig.context

    val ROOT_DIR_PATH: String get() = H5OfflineConfig.offlineDir

    val BASE_URL: String get() = NetworkSettings.baseUrl ?: H5OfflineConfig.baseUrl

    val UA: String get() = H5OfflineConfig.userAgent

    val APP_VERSION: String get() = H5OfflineConfig.versionName

    val APP_FC: String get() = ClientConfig.fc

    val DEVICE_ID: String get() = H5OfflineConfig.deviceId

    val LANG: String get() = H5OfflineConfig.lang

    val TIMEZONE: String get() = H5OfflineConfig.timeZone

    val OPERATOR_INFO: String get() = H5OfflineConfig.operatorInfo
}
