package com.elritix.data.network

// Picks the "book_ids" list out of the response, empty when it is missing.
internal object RemoteProviderCheckInLibraryClosure : (Map<String, List<String>>) -> List<String> {
    override fun invoke(it: Map<String, List<String>>): List<String> = it["book_ids"] ?: emptyList()
}
