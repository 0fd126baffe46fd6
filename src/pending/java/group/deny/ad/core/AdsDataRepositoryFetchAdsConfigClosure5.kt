package group.deny.ad.core

import com.elritix.common.transform.RxStore
import group.deny.ad.core.database.LocalProvider

internal class AdsDataRepositoryFetchAdsConfigClosure5(private val repository: AdsDataRepository) :
  (Throwable) -> Unit {

  override fun invoke(error: Throwable) {
    val provider = repository.provider
    val userId = provider.a()
    val old = (provider.f as LocalProvider).adsDatabase.database.adsConfigDao().getByUserId(userId)
    // On a fetch error, stored configs are kept unless the first row has a versionId of 0 or less,
    // in which case all are cleared.
    if (old.isNotEmpty() && old[0].versionId <= 0) {
      (provider.f as LocalProvider).adsDatabase.database.adsConfigDao().deleteByUserId(userId)
      RxStore.invalidate("ads")
    }
  }
}
