package group.deny.ad.manager

import android.os.RemoteException
import android.text.format.DateUtils

import app.framework.common.MatrixApplication

import com.google.android.gms.internal.ads.zzbci
import com.google.android.gms.internal.ads.zzbdz
import com.google.android.gms.internal.ads.zzbou
import com.google.android.gms.internal.ads.zzcai
import com.google.android.gms.internal.ads.zzcat

import group.deny.ad.admob.AdManager
import group.deny.ad.core.AdsRepository

import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject

import q5.o2_2
import q5.p2_2
import q5.q2_2
import q5.r2_2
import q5.s_2

object AdmobManager {
    @JvmField
    var debug = false

    /**
     * Must be assigned before any refresh is emitted. Otherwise the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adsRepository: AdsRepository

    private val adManager by lazy { AdManager() }
    /**
     * One hour in milliseconds (60 * 60 * 1000 = 3,600,000), or 0 when debug is true. The value is
     * read once, when the object is first initialized.
     */
    private val cacheDuration = if (debug) 0L else 60 * 60 * 1000L
    private val refreshSubject = PublishSubject.create<Boolean>()
    private val registerSubject = PublishSubject.create<Int>()

    init {
        // Every refresh request fetches the ads config; its result is ignored.
        refreshSubject.b {
            io.reactivex.internal.operators.completable.e_2(adsRepository.fetchAdsConfig())
        }
            .e()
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
        // Initializes the Mobile Ads SDK only once.
        val settingManager = r2_2.b()
        // The flag is set inside the lock, so only the first caller proceeds. A set d also blocks
        // initialization.
        val shouldInitialize = synchronized(settingManager.a) {
            if (settingManager.c || settingManager.d) {
                false
            } else {
                settingManager.c = true
                true
            }
        }
        if (shouldInitialize) {
            // Holds lock e for the whole initialization sequence.
            synchronized(settingManager.e) {
                try {
                    settingManager.a(context)
                    settingManager.f.zzs(q2_2(settingManager))
                    settingManager.f.zzo(zzbou())
                } catch (e: RemoteException) {
                    zzcat.zzk("MobileAdsSettingManager initialization failed", e)
                }
                zzbci.zza(context)
                // The two flag checks decide whether initialization runs on a background executor.
                // When neither passes, it runs on the calling thread.
                if (zzbdz.zza.zze() as Boolean && s_2.d.c.zzb(zzbci.zzkl) as Boolean) {
                    zzcat.zze("Initializing on bg thread")
                    zzcai.zza.execute(o2_2(settingManager, context))
                } else if (zzbdz.zzb.zze() as Boolean && s_2.d.c.zzb(zzbci.zzkl) as Boolean) {
                    zzcai.zzb.execute(p2_2(settingManager, context))
                } else {
                    zzcat.zze("Initializing on calling thread")
                    settingManager.d(context)
                }
            }
        }
        // Runs on every call, even when SDK initialization was skipped.
        adManager.startIfNeed(context)
        // Each registerSubject emission triggers notifyAdsRefresh. A new subscription is made on
        // every call, so repeated calls add subscribers.
        io.reactivex.internal.operators.observable.e_2(
            registerSubject,
            { notifyAdsRefresh() },
            Functions.d,
            Functions.c
        )
            .d()
    }
}
