package group.deny.ad.manager

import android.text.format.DateUtils

import app.framework.common.MatrixApplication

import com.google.android.gms.ads.MobileAds

import group.deny.ad.admob.AdManager
import group.deny.ad.core.AdsRepository

import io.reactivex.subjects.PublishSubject

object AdmobManager {
    @JvmField
    var debug = false

    /**
     * Must be assigned before any refresh is emitted. Otherwise the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adsRepository: AdsRepository

    internal val adManager by lazy { AdManager.instance }
    /**
     * One hour in milliseconds (60 * 60 * 1000 = 3,600,000), or 0 when debug is true. The value is
     * read once, when the object is first initialized.
     */
    private val cacheDuration = if (debug) 0L else 60 * 60 * 1000L
    private val refreshSubject = PublishSubject.create<Boolean>()
    val registerSubject = PublishSubject.create<Int>()

    init {
        // Every refresh request fetches the ads config; its result is ignored, and a failed fetch ends only that request.
        refreshSubject.flatMapCompletable {
            adsRepository.fetchAdsConfig().ignoreElement().onErrorComplete()
        }
            .subscribe()
    }

    @JvmStatic
    fun notifyAdsRefresh() {
        val configUpdateTime = adsRepository.getConfigUpdateTime()
        if (DateUtils.isToday(configUpdateTime)) {
            // The comparison result is not used; a refresh is always requested.
            val cacheState = (configUpdateTime + cacheDuration).compareTo(System.currentTimeMillis())
        }
        refreshSubject.onNext(true)
    }

    fun registerContext(context: MatrixApplication) {
        // Initializes the Mobile Ads SDK (a stand-in here); the SDK runs its initialization once.
        MobileAds.initialize(context)
        // Runs on every call; start acts on the first call only.
        adManager.start(context)
        // Each registerSubject emission triggers notifyAdsRefresh. A new subscription is made on
        // every call, so repeated calls add subscribers.
        registerSubject.doOnNext { notifyAdsRefresh() }
            .subscribe()
    }
}
