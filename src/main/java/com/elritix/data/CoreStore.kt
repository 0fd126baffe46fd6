package com.elritix.data

import android.content.Context
import com.elritix.common.network.NetworkConfig
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.RxStore
import com.elritix.data.cache.CacheClient
import com.elritix.data.cache.CacheStore
import com.elritix.data.database.AppDatabase2
import com.elritix.data.database.LocalProvider
import com.elritix.data.network.NetworkClient
import com.elritix.data.transform.RefreshBalanceFlowableTransformer
import com.elritix.data.transform.RefreshPointsTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import com.tencent.mmkv.MMKV
import java.io.File
import java.net.URLDecoder
import app.model.User as UserInfo
import java.util.concurrent.TimeUnit

/**
 * Entry point of the data layer. Holds the [cache], [database] and [network]
 * clients, and starts the background subscriptions for token expiry,
 * balance refresh, VIP info and points refresh.
 */
class CoreStore(
    context: Context,
    networkConfig: NetworkConfig,
) {
    /**
     * The cache is built in the property initializer, so it exists before init runs.
     */
    val cache: CacheStore = CacheStore(CacheClient(context))
    val database: LocalProvider
    val network: NetworkClient

    /** Holds the background subscriptions started in init. */
    val disposables: CompositeDisposable

    var syncVersion = 0
    var user: UserInfo? = null
    var token: String? = null
    var migrationDone = false

    /**
     * The database and network clients must be assigned before the subscriptions below, which read
     * them through closures on this store.
     */
    init {
        val localDatabase = AppDatabase2(context)
        database = LocalProvider(localDatabase)
        network = NetworkClient(networkConfig)
        disposables = CompositeDisposable()
        PublishSubject.create<Any>()

        val userFlow = localDatabase.database.stateMachine().observeLoggedInUser()
        val onUser = Consumer(CoreStoreListenUpTokenDisposableClosure(this))
        val userUpdates = userFlow.doOnNext(onUser)
        val tokenDisposable = userUpdates.subscribe()
        // The expiry callback and the user-token subscription are added together, so they share
        // the lifetime of disposables.
        disposables.addAll(
            ExceptionTransform.registerExpiredCallback(CoreStoreListenUpTokenExpiredClosure(this)),
            tokenDisposable,
        )

        val balanceRefresh =
            RxStore.createFlowable("refresh_balance", CoreStoreListenUpBalanceRefreshSubscribeClosure(this))
        val balanceUpdates =
            balanceRefresh.filter(CoreStoreListenUpBalanceRefreshSubscribeClosure2)
        val unit = TimeUnit.SECONDS
        // Emissions are throttled over one-second windows, so a burst of refresh requests causes
        // one balance refresh.
        val balanceLatest = balanceUpdates.throttleLatest(1, unit)
        disposables.add(RefreshBalanceFlowableTransformer(this).refreshBalance(balanceLatest).subscribe())

        val vipInfo =
            RxStore.createFlowable("user_detail_vip_info", CoreStoreListenVipInfoVipInfoClosure(this))
        val onVipInfo = Consumer(CoreStoreListenVipInfoVipInfoClosure2(this))
        disposables.add(vipInfo.doOnNext(onVipInfo).subscribe())

        val pointsRefresh =
            RxStore.createFlowable("refresh_points", CoreStoreListenUpPointsRefreshSubscribeClosure(this))
        // The points refresh uses the same one-second window as the balance refresh.
        val pointsLatest =
            pointsRefresh.filter(CoreStoreListenUpPointsRefreshSubscribeClosure2).throttleLatest(1, unit)
        disposables.add(RefreshPointsTransformer(this).refreshPoints(pointsLatest).subscribe())
    }

    /** Resets the session state of the current user. */
    fun logout() {
        syncVersion = 0
        user = null
        token = null
        // The network token is cleared with an empty string while the stored token becomes null;
        // the stored user rows are then removed from the database.
        network.setToken("")
        database.databaseHolder.database.stateMachine().reset()
        migrationDone = false
    }

    /**
     * Forgets the book content the cache keeps (each book's catalog and chapters, one store each),
     * so that it loads again from the server, e.g. once a purchase has unlocked chapters.
     */
    fun clearCache() {
        File(MMKV.getRootDir()).list().orEmpty().map { URLDecoder.decode(it, "UTF-8") }
            .filter { it.startsWith("book:") && (it.endsWith(":catalog") || it.endsWith(":chapter")) }
            .forEach { MMKV.mmkvWithID(it).clearAll() }
    }

    /** Returns the current user's id, or 0 when no user is signed in. */
    fun getUserId(): Int = user?.id ?: 0

    /** Triggers a balance refresh when a user is signed in. */
    fun refreshBalance() {
        if (user != null) {
            // Invalidating "refresh_balance" fires the balance subscription set up in init; with
            // no user signed in, nothing happens.
            RxStore.invalidate("refresh_balance")
        }
    }
}
