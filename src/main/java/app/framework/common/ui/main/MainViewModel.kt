/*
 * Main-screen view model that turns repository calls into Rx subjects and a StateFlow, which the
 * activity and tab fragments observe. refresh() reloads the discover channels and signals
 * refreshSubject. That subject is debounced by one second before the user badge loads into
 * badgeSubject and userNotificationSubject. The shelf update count is tied to one user id at a
 * time: it is resubscribed whenever the signed-in user changes. onCleared disposes both disposable
 * containers.
 */
package app.framework.common.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.StoreDataRepository
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import group.deny.goodbook.common.config.DimenUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import app.model.AppVersionNew
import app.model.BadgeItem
import app.model.DiscoverChannel
import app.model.DiscoverChannelList
import app.model.UserBadge
import resource.Resource
import java.util.concurrent.TimeUnit

class MainViewModel(
    private val configRepository: SystemDataRepository,
    private val userRepository: UserDataRepository
) : ViewModel() {

    private val discoverRepository: StoreDataRepository = RepositoryProvider.provideStoreDataRepository()

    val updateSubject: BehaviorSubject<Resource<AppVersionNew>> = BehaviorSubject.create()

    val disposables = CompositeDisposable()

    var retryCount = 0
    var isRefreshing: Boolean = false
    var isBusy: Boolean = false

    val badgeSubject: BehaviorSubject<UserBadge> = BehaviorSubject.create()

    /**
     * A PublishSubject keeps no value, so a signal sent before the debounced subscription in init
     * exists would be lost; init subscribes at construction.
     */
    val refreshSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()

    val positionSubject = PublishSubject.create<Int>()

    private val selfUpdateRepository: BookShelfDataRepository = RepositoryProvider.provideBookShelfRepository()

    /**
     * Starts on tab 1; selectTab pushes new indices, and collectors see only the latest one.
     */
    val currentTab = MutableStateFlow(1)

    val flagSubject = PublishSubject.create<Boolean>()

    val flagObservable: Observable<Boolean> = flagSubject.hide()

    /** The message badge (unread system notifications) of the last badge load, for the me tab. */
    val userNotificationSubject: BehaviorSubject<BadgeItem> = BehaviorSubject.create()

    val channelsSubject: BehaviorSubject<List<DiscoverChannel>> = BehaviorSubject.create()

    val countSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    /**
     * This is the user whose shelf count is subscribed. It is compared with each signed-in user to
     * decide whether to resubscribe.
     */
    private var userId = RepositoryProvider.getUserId()

    /**
     * Kept apart from disposables so the count subscription can be replaced without cancelling the
     * badge or login streams.
     */
    private val countDisposables = CompositeDisposable()

    init {
        // Reloads the user badge once refresh requests have settled.
        val debounced = refreshSubject.debounce(1, TimeUnit.SECONDS, Schedulers.computation())
        // A failed badge load is turned into completion by onErrorComplete, so one error does not
        // end the debounced refresh stream.
        val badgeRefresh = { _: Unit ->
            val badge = userRepository.getUserBadge()
            val badgeUpdate = badge.doOnSuccess { userBadge: UserBadge ->
                badgeSubject.onNext(userBadge)
                // A badge with no message leaves the last notification value in place.
                userBadge.message?.let { userNotificationSubject.onNext(it) }
            }
            badgeUpdate.ignoreElement().onErrorComplete()
        }
        disposables.add(debounced.flatMapCompletable(badgeRefresh).subscribe())
        // Loads the count for the user read at construction, before any login emission arrives.
        getBookSelfUpdateStateCount()
        // Follows the signed-in user and reloads the shelf update count when it changes.
        disposables.add(
            userRepository.observeLoggedInUser().subscribe(
                { user ->
                    val id = user.id
                    // The same user emitted again does not resubscribe; only a different id does.
                    if (id != userId) {
                        userId = id
                        getBookSelfUpdateStateCount()
                    }
                },
                { }
            )
        )
    }

    override fun onCleared() {
        disposables.clear()
        countDisposables.clear()
    }

    fun fetchDiscoverChannel() {
        // The fixed channels come first, then the server list: server [a, b] gives [rank, home, a,
        // b].
        val withChannels = discoverRepository.getChannelList(false).doOnNext { g2: DiscoverChannelList ->
                val list =
                    mutableListOf(
                        DiscoverChannel("rank", "Ranking"),
                        DiscoverChannel("home", "Featured")
                    )
                list.addAll(g2.list)
                channelsSubject.onNext(list)
            }
        // On error, only the two fixed channels are emitted, so the tabs still receive a list.
        disposables.add(
            withChannels.subscribe(
                { },
                { _: Throwable ->
                    channelsSubject.onNext(
                        listOf(
                            DiscoverChannel("rank", "Ranking"),
                            DiscoverChannel("home", "Featured")
                        )
                    )
                }
            )
        )
    }

    fun getBookSelfUpdateStateCount() {
        val disposable = selfUpdateRepository.observeBookStatus(userId).subscribe(
            { count: Int ->
                countSubject.onNext(count)
            },
            { }
        )
        // Clearing first disposes the previous user's stream, so only one subscription feeds
        // countSubject.
        countDisposables.clear()
        countDisposables.add(disposable)
    }

    val positionObservable
        get() = positionSubject.hide()

    /**
     * Finds the channel whose id matches the session id. Returns 0 while channelsSubject has no
     * value yet.
     */
    fun getRealDiscoverChannelPosition(): Int {
        return channelsSubject.value?.let { channels ->
            DimenUtils.findIndex(channels) { it.channelId == configRepository.getSessionId() }
        } ?: 0
    }

    // The names the activity and the tab fragments read these members under.
    val repository: SystemDataRepository get() = configRepository
    val channels get() = channelsSubject
    val userBadge get() = badgeSubject
    val resumeEvents get() = refreshSubject
    // MainActivity always installs its view factory: onConfigurationChanged re-applies texts
    // through it on a language change.
    val consentDataStoreUseCase get() = this
    fun shouldInstallViewFactory() = true
    var editEnabled = true
    /**
     * The channels fetch starts at once. The badge reload runs only after one second with no
     * further refresh signal.
     */
    fun refresh() {
        fetchDiscoverChannel()
        refreshSubject.onNext(Unit)
    }
    fun getTabIndex() = getRealDiscoverChannelPosition()
    /**
     * expandEvents, navigationClicks and scrollToTopEvent share one stream, so each
     * positionSubject value reaches all three listeners.
     */
    fun expandEvents() = positionObservable
    fun navigationClicks() = positionObservable
    /** A ranking to open on the ranking tab (its rank id), asked for by shouldSelectRank. */
    var selectedRankId = 0
    var shouldSelectRank = false

    fun scrollToTopEvent() = positionObservable
    /**
     * Emitting into a MutableStateFlow never suspends, and an index equal to the current one is
     * not redelivered.
     */
    suspend fun selectTab(index: Int) = currentTab.emit(index)

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only MainViewModel or its supertypes are built; any other requested class throws.
            if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
                return MainViewModel(RepositoryProvider.provideSystemRepository(), RepositoryProvider.provideUserRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
