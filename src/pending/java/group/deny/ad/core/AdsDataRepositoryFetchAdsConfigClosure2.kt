/*
 * Replaces stored ad configs with a fetched AdConfigMap. It records the update time, deletes the
 * old rows, and inserts one entity per config. Each entity is stamped with provider.a() and its
 * lastShowTime starts at 0.
 */
package group.deny.ad.core

import admodel.AdConfigMap
import com.elritix.common.transform.RxStore
import group.deny.ad.core.database.AdsConfigEntity
import group.deny.ad.core.database.LocalProvider

internal class AdsDataRepositoryFetchAdsConfigClosure2(
  private val repository: AdsDataRepository,
  private val oldUserId: Int
) : (AdConfigMap) -> Unit {

  override fun invoke(config: AdConfigMap) {
    val time = System.currentTimeMillis()
    repository.setConfigUpdateTime(time)
    // An oldUserId of -1 deletes rows for provider.a(); any other value deletes rows for that id.
    // Example: with oldUserId 7, rows of 7 are deleted, and new rows get provider.a().
    val provider = repository.provider
    (provider.f as LocalProvider).adsDatabase.database.adsConfigDao()
      .deleteByUserId(if (oldUserId == -1) provider.a() else oldUserId)
    // The first invalidation happens after the delete and before any insert, so the "ads" key is
    // refreshed even when the map is empty.
    RxStore.invalidate("ads")
    config.configs.values
      .map {
        val entity = AdsConfigEntity(
          page = it.page,
          userId = provider.a(),
          versionId = it.versionId,
          dayDisplay = it.dayDisplay,
          showInterval = it.showInterval,
          showPageInterval = it.showPageInterval,
          showPerDay = it.showPerDay,
          showPageRefresh = it.showPageRefresh,
          showPage = it.showPage,
          lastShowTime = 0,
          showId = it.showId,
          showVideo = it.showVideo,
          showRate = it.showRate,
          userPowerState = it.userPowerState,
          userPowerDay = it.userPowerDay,
          userPowerAdType = it.userPowerAdType,
          userPowerSeconds = it.userPowerSeconds
        )
        (provider.f as LocalProvider).adsDatabase.database.adsConfigDao().insert(entity)
        // The "ads" key is invalidated after each insert, so its readers can see the rows appear
        // one at a time.
        RxStore.invalidate("ads")
      }
  }
}
