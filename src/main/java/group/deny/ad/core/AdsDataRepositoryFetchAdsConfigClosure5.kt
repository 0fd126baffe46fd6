/*
 * Runs when the config fetch fails. It clears the user's stored configs only when some exist and
 * the first row's versionId is zero or negative; otherwise the stored configs are kept.
 */
package group.deny.ad.core

import com.elritix.common.transform.RxStore

internal class AdsDataRepositoryFetchAdsConfigClosure5(private val repository: AdsDataRepository) :
  (Throwable) -> Unit {

  override fun invoke(error: Throwable) {
    val provider = repository.provider
    val userId = provider.userId()
    val old = provider.local.adsDatabase.database.adsConfigDao().getAllConfigsByUserId(userId)
    // Only the first row's versionId is checked. An empty result leaves the database and the cache
    // untouched.
    if (old.isNotEmpty() && old[0].versionId <= 0) {
      provider.local.adsDatabase.database.adsConfigDao().deleteConfigsByUserId(userId)
      RxStore.invalidate("ads")
    }
  }
}
