/*
 * Converts one stored config entity into an AdConfig by calling toAdConfig on it.
 */
package group.deny.ad.core

import admodel.AdConfig
import group.deny.ad.core.database.AdsConfigEntity

internal object AdsDataRepositoryGetAdConfigByPageFlowClosure : (AdsConfigEntity) -> AdConfig {
  override fun invoke(entity: AdsConfigEntity): AdConfig = entity.toAdConfig()
}
