package config

import com.elritix.common.network.NetworkSettings

/**
 * Where the app's web pages (H5) are: beside its API, under the base-URL setting
 * (NetworkSettings.baseUrl), so that runs and tests reach them on this machine.
 */
object WebConfig {
    val url: String
        get() = NetworkSettings.baseUrl ?: "https://api.reader.example/"

    val H5_BASE_URL: String
        get() = url + "h5/"

    val PRIVACY_POLICY: String
        get() = H5_BASE_URL + "privacy"

    val SERVICE_TERMS: String
        get() = H5_BASE_URL + "terms"
}
