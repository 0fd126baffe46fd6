/*
 * Maps stored config entities to AdConfig with toAdsConfig, keeping their order. An empty list
 * maps to an empty list.
 */
package group.deny.ad.core

import app.model.AdConfig
import group.deny.ad.core.database.AdsConfigEntity

internal object AdsDataRepositoryGetAllConfigFlowClosure2 : (List<AdsConfigEntity>) -> List<AdConfig> {
  override fun invoke(entities: List<AdsConfigEntity>): List<AdConfig> =
    entities.map { it.toAdsConfig() }
}
