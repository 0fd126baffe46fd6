package com.elritix.common.network

/**
 * The app's Retrofit client as its callers name it: one per process, built in
 * RepositoryProvider.inject and handed to every store.
 */
class NetworkConfig : ApiClient() {

    /**
     * Same service as [create]; the first call builds Retrofit and the OkHttpClient.
     */
    fun <T> createService(service: Class<T>): T = create(service)

    companion object {

        var appId: String = ""

        /**
         * The language sent with every request (the "lang" query and Accept-Language).
         */
        var language: String
            get() = NetworkSettings.language
            set(value) {
                NetworkSettings.language = value
            }
    }
}
