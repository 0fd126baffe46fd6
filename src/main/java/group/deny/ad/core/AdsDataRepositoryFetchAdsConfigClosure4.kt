/*
 * Saves a freshly fetched config for the current user. It records the update time and turns each
 * item into an entity. Each new entity keeps the last show time of the stored row for the same
 * page. The user's rows are then replaced, and the "ads" cache key is invalidated.
 */
package group.deny.ad.core

import app.model.ItemMap as AdConfigMap
import com.elritix.common.transform.RxStore
import group.deny.ad.core.database.AdsConfigEntity

internal class AdsDataRepositoryFetchAdsConfigClosure4(private val repository: AdsDataRepository) :
  (AdConfigMap) -> Unit {

  override fun invoke(config: AdConfigMap) {
    val time = System.currentTimeMillis()
    repository.setConfigUpdateTime(time)
    val provider = repository.provider
    val userId = provider.userId()
    val db = provider.local.adsDatabase
    // Old rows must be read before the delete below, or their show times could not be carried
    // over.
    val old = db.database.adsConfigDao().getAllConfigsByUserId(userId)
    val list = config.items.values.toList().map {
      AdsConfigEntity(
        id = it.id,
        userId = userId,
        platform = it.platform,
        page = it.page,
        pageTitle = it.pageTitle,
        desc = it.desc,
        reward = it.reward,
        showNum = it.showNum,
        interval = it.interval,
        lastShowTime = 0,
        totalNum = it.totalNum,
        versionId = it.versionId,
        pageId = it.pageId,
        advertisType = it.advertisType,
        nextAdIntervalTime = it.nextAdIntervalTime,
        loopUnit = it.loopUnit,
        loopNum = it.loopNum
      )
    }
    // keep the last show time of the stored config for the same page
    list.forEach { entity ->
      val previous = old.find { entity.page == it.page }
      // Example: if the stored row for page 3 has lastShowTime 1,500 and the new config also has
      // page 3, the new entity keeps 1,500. A page not stored before keeps 0. If several old rows
      // share a page, find takes the first.
      if (previous != null)
        entity.lastShowTime = previous.lastShowTime
    }
    // Delete-then-insert drops stored pages that are missing from the new config.
    db.database.adsConfigDao().deleteConfigsByUserId(userId)
    db.database.adsConfigDao().insertConfigs(ArrayList(list))
    RxStore.invalidate("ads")
  }
}
