package datasource

import com.elritix.common.network.NetworkConfig
import group.deny.attribution.core.network.NdlApi

/** What AttributionDataRepository reaches: the deferred-link (NDL) endpoint on the app's network settings. */
class DataSources(config: NetworkConfig) {
    val network = Network(config)

    class Network(config: NetworkConfig) {
        val d: NdlApi = config.createService(NdlApi::class.java)
    }
}
