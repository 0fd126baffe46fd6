package sync

import android.content.Context
import com.elritix.common.network.NetworkConfig
import com.elritix.data.network.NetworkClient

/**
 * The sync part's store, built once by RepositoryProvider beside CoreStore: its API client over the
 * app's NetworkConfig. Nothing in the app reads it yet.
 */
class SyncStore(context: Context, networkConfig: NetworkConfig) {
    val network = NetworkClient(networkConfig)
}
