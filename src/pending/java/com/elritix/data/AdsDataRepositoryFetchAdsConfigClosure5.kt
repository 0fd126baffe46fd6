/*
 * Error callback taking a Throwable and returning Unit, built around an AdsDataRepository.
 */
package com.elritix.data

internal class AdsDataRepositoryFetchAdsConfigClosure5(
        private val dataRepository: AdsDataRepository,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        throw NullPointerException()
    }
}
