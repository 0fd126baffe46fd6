/*
 * Tests AdsDataRepository over an AdsStore against the local content server: configs fetched and
 * stored per user in the ads database, a reward credited for a viewed ad, and what a failed fetch
 * and an error answer leave behind. setUp builds a CoreStore and an AdsStore on one NetworkConfig.
 * signIn logs in through CoreStore's API and sets the token on its network client. Stored configs
 * are read back through configs, on an io thread.
 */
package group.deny.ad.core

import android.app.Application
import app.model.AdConfig
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.ClientConfig
import com.elritix.common.network.NetworkConfig
import com.elritix.common.network.NetworkSettings
import com.elritix.data.CoreStore
import com.elritix.data.network.model.AuthUuidModel
import com.google.android.play.core.assetpacks.AdsStore
import io.reactivex.Completable
import io.reactivex.Single
import group.deny.ad.core.database.AdsConfigEntity
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LocalContentServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsDataRepositoryTest {
    private lateinit var store: CoreStore
    private lateinit var adsStore: AdsStore

    @Before
    fun startServer() {
        NetworkSettings.baseUrl = LocalContentServer.start()
        NetworkSettings.userAgent = "CozyRead/Android test"
        NetworkSettings.appVersion = "3.1.0"
        NetworkSettings.timeZone = "UTC"
        NetworkSettings.operatorInfo = ""
        NetworkSettings.language = "en-US"
        ClientConfig.DEVICE_ID = "device-ads"
        val context = RuntimeEnvironment.getApplication()
        val config = NetworkConfig()
        store = CoreStore(context, config)
        adsStore = AdsStore(context, config)
    }

    @After
    fun stopServer() = LocalContentServer.stop()

    /** The configs stored for the current user, read off the main thread as Room requires. */
    private fun configs(repository: AdsDataRepository): List<AdConfig> = Single.fromCallable {
        // Keyed by adsStore.userId(), so the rows read back are the ones stored for the current
        // user.
        repository.provider.local.adsDatabase.database.adsConfigDao().getAllConfigsByUserId(adsStore.userId())
            .map(AdsConfigEntity::toAdsConfig)
    }.subscribeOn(Schedulers.io()).blockingGet()

    private fun signIn(): Int {
        // Logs in by device UUID, sets the returned token on store.network, whose config adsStore
        // shares, and returns the user id.
        val auth = store.network.api.loginWithUUID(AuthUuidModel("device-ads", 0L)).blockingGet()
        store.network.setToken(auth.token)
        return auth.user.userId
    }

    @Test
    fun guestConfigsAreFetchedStoredAndFlowOut() {
        val repository = AdsDataRepository(adsStore)

        // Without signIn the fetch runs as a guest, and exactly two pages come back.
        repository.fetchAdsConfig().blockingGet()

        val pages = configs(repository).associateBy { it.page }
        // The check_in config carries page id 21, reward 5 and three shows.
        assertEquals(listOf(21, 5, 3), pages.getValue("check_in").let { listOf(it.pageId, it.reward, it.showNum) })
        assertEquals(setOf("check_in", "reader_bottom"), pages.keys)
        // After a successful fetch, getConfigUpdateTime is above zero.
        assertEquals(true, repository.getConfigUpdateTime() > 0)
    }

    @Test
    fun adRewardCreditsTheUserOnceAViewAndRefreshedConfigsKeepTheShowTime() {
        val userId = signIn()
        adsStore.adsRefreshId = userId
        var balanceRefreshes = 0
        // The callback counts the times the store asks for a balance refresh; one reward must
        // cause exactly one.
        adsStore.setCallback { balanceRefreshes++ }
        val repository = AdsDataRepository(adsStore)
        repository.fetchAdsConfig().blockingGet()
        // recordAdShown writes to the database, so it runs on an io thread; it stamps check_in's
        // lastShowTime.
        Completable.fromAction { repository.recordAdShown("check_in") }.subscribeOn(Schedulers.io()).blockingAwait()
        val shownAt = configs(repository).first { it.page == "check_in" }.lastShowTime

        // The 21 passed here matches check_in's page id, and the server credits 5.
        val reward = repository.getRewardByAd(1, 21).blockingGet()
        repository.fetchAdsConfig().blockingGet()

        assertEquals(listOf(5, "check_in", 1), listOf(reward.amount, reward.page, balanceRefreshes))
        assertEquals(5, LocalContentServer.store.users.getValue(userId).premium)
        val checkIn = configs(repository).first { it.page == "check_in" }
        // The refetched config shows 2 of its 3 shows left, while lastShowTime keeps the local
        // stamp made before the fetch.
        assertEquals(2, checkIn.showNum)
        assertEquals(shownAt, checkIn.lastShowTime)
        assertEquals(true, shownAt > 0)
    }

    @Test
    fun aFailedFetchKeepsVersionedConfigsAndAnErrorAnswerBecomesTheAppsError() {
        adsStore.adsRefreshId = signIn()
        val repository = AdsDataRepository(adsStore)
        repository.fetchAdsConfig().blockingGet()
        // With page id 99 the server answers with an error, which must arrive as
        // ResolvedErrorException with code 4004.
        val error = repository.getRewardByAd(1, 99).test().await().errors().single()
        // Stopping the server makes the next fetch fail; test().await() waits for it without
        // throwing.
        LocalContentServer.stop()

        repository.fetchAdsConfig().test().await()

        assertEquals(4004, (error as ResolvedErrorException).code)
        // The two configs stored before are still there after the failed fetch.
        assertEquals(2, configs(repository).size)
    }
}
