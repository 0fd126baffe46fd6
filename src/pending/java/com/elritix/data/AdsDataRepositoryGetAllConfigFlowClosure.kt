/*
 * Converts a list of stored AdsConfigEntity rows into AdConfig models with toAdConfig, preserving
 * order and size, so an empty list maps to an empty list.
 */
package com.elritix.data

import app.book.AdsConfigEntity
import group.deny.goodbook.common.config.toAdConfig
import app.model.AdConfig

internal object AdsDataRepositoryGetAllConfigFlowClosure : (List<AdsConfigEntity>) -> List<AdConfig> {
    override fun invoke(it: List<AdsConfigEntity>): List<AdConfig> {
        return it.map {
            it.toAdConfig()
        }
    }
}
