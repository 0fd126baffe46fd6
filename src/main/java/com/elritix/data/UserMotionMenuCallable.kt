/*
 * Returns the motion menu as a Single, either from a JSON list cached under "motion_menu" with its
 * timestamp or from the network API. The cached list is parsed up front so it can serve as a fresh
 * hit or as a fallback when the request fails. Successful network results go to a repository
 * closure before they are mapped.
 */
package com.elritix.data

import com.elritix.common.transform.ExceptionTransform
import com.squareup.moshi.Types
import com.elritix.data.network.model.MotionMenuModel
import io.reactivex.Single
import app.mapper.mapMotionMenu
import java.util.concurrent.Callable

class UserMotionMenuCallable(private val repository: UserDataRepository) :
    Callable<Single<*>> {

    private val preferLocal = true
    private val useLongCache = true

    override fun call(): Single<*> {
        val store = repository.store
        val cache = store.cache
        val json = cache.getString("motion_menu", "")
        // A blank cache yields lastModified 0, which fails the lastModified > 0 test below, so an
        // empty cache always goes to the network.
        val (lastModified, localData) = if (json.isBlank()) {
            Pair(0L, null)
        } else {
            val list = cache.client.serializer
                .adapter<List<MotionMenuModel>>(
                    Types.newParameterizedType(List::class.java, MotionMenuModel::class.java)
                )
                .fromJson(json)
            Pair(cache.getLong("motion_menu_time"), list)
        }
        // How long the cached menu stays fresh; zero forces a remote fetch
        val cacheDuration = when {
            // preferLocal is true, so this first branch is the one taken.
            preferLocal -> 0L
            useLongCache -> repository.shortCacheMillis
            else -> repository.longCacheMillis
        }
        // For example, with lastModified 1000, cacheDuration 0 and the current time 5000, the
        // check 1000 + 0 >= 5000 fails and the network path runs.
        val single =
            if (lastModified > 0 && lastModified + cacheDuration >= System.currentTimeMillis() && localData != null) {
                Single.just(localData.map { it.mapMotionMenu() })
            } else {
                // The closure receives the raw network models before they are mapped.
                ExceptionTransform.transform(store.network.api.getMotionMenu())
                    .doOnSuccess { models ->
                        UserDataRepositoryGetUserCenterMotionMenuClosure1x1(repository)(models)
                    }
                    .map { it.map { m -> m.mapMotionMenu() } }
                    .onErrorResumeNext { error ->
                        // Fall back to the cached menu when the request fails
                        if (preferLocal) {
                            // The fallback works only if cached JSON existed and parsed; otherwise
                            // the original error propagates.
                            localData?.let {
                                Single.just(it.map { m -> m.mapMotionMenu() })
                            } ?: Single.error(error)
                        } else {
                            Single.error(error)
                        }
                    }
            }
        return single
    }
}
