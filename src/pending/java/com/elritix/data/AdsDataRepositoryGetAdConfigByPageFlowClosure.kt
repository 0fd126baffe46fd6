/*
 * Converts a single stored AdsConfigEntity into an AdConfig through the toAdConfig extension, one
 * entity per call.
 */
package com.elritix.data

import app.book.AdsConfigEntity
import group.deny.goodbook.common.config.toAdConfig
import app.model.AdConfig

internal object AdsDataRepositoryGetAdConfigByPageFlowClosure : (AdsConfigEntity) -> AdConfig {
    override fun invoke(it: AdsConfigEntity): AdConfig {
        return it.toAdConfig()
    }
}
