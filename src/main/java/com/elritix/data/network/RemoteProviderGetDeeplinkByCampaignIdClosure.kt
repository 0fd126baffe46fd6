package com.elritix.data.network

// Picks the "deeplink" entry out of the response, empty when it is missing.
internal object RemoteProviderGetDeeplinkByCampaignIdClosure : (Map<String, String>) -> String {
    override fun invoke(it: Map<String, String>): String = it["deeplink"] ?: ""
}
