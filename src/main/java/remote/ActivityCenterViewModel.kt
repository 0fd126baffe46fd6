package remote

import api.PreferenceService
import app.api.useraction.UserActionApi
import com.elritix.common.network.NetworkConfig

/**
 * The remote source of a PreferenceStore: the app's shared [client] and the Retrofit service of
 * its kind (3: the user-action popups, any other: the reading preferences).
 */
class ActivityCenterViewModel(val client: NetworkConfig, kind: Int) {
    val service: Any =
        client.create(if (kind == 3) UserActionApi::class.java else PreferenceService::class.java)
}
