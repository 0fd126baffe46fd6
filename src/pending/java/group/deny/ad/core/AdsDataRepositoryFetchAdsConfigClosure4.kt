package group.deny.ad.core

import admodel.AdConfigMap
import com.elritix.common.transform.RxStore
import group.deny.ad.core.database.AdsConfigEntity
import group.deny.ad.core.database.LocalProvider

internal class AdsDataRepositoryFetchAdsConfigClosure4(private val repository: AdsDataRepository) :
  (AdConfigMap) -> Unit {

  /**
   * Replaces the current user's configs, keeping each page's lastShowTime from the old rows.
   */
  override fun invoke(config: AdConfigMap) {
    val time = System.currentTimeMillis()
    repository.setConfigUpdateTime(time)
    val provider = repository.provider
    val userId = provider.a()
    val db = (provider.f as LocalProvider).adsDatabase
    val old = db.database.adsConfigDao().getByUserId(userId)
    val list = config.configs.values.toList().map {
      AdsConfigEntity(
        page = it.page,
        userId = userId,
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
    }
    // keep the last show time of the stored config for the same page
    list.forEach { entity ->
      val previous = old.find { entity.page == it.page }
      // Pages not stored before keep a lastShowTime of 0; old pages missing from the new config
      // are dropped.
      if (previous != null)
        entity.lastShowTime = previous.lastShowTime
    }
    // The old rows are read before this delete, so their show times can be copied first.
    db.database.adsConfigDao().deleteByUserId(userId)
    db.database.adsConfigDao().insertAll(list)
    RxStore.invalidate("ads")
  }
}
