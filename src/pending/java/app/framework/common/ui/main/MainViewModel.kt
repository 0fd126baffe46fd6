package app.framework.common.ui.main

import androidx.activity.v_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.FunctionAdapter
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.CallbackWrapper
import app.framework.common.ui.comment.LambdaFunctionAdapter
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.StoreDataRepository
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import group.deny.goodbook.common.config.DimenUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.f_2
import io.reactivex.internal.operators.observable.ObservableDebounceTimed
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.a_2
import kotlinx.coroutines.flow.MutableStateFlow
import app.model.AppVersionNew
import app.model.DiscoverChannel
import app.model.DiscoverChannelList
import app.model.UserBadge
import app.model.UserInfo
import resource.Resource
import schedulers.RxSchedulers
import java.util.concurrent.TimeUnit

class MainViewModel(
    private val configRepository: SystemDataRepository,
    private val userRepository: UserDataRepository
) : ViewModel() {

    private val discoverRepository: StoreDataRepository = RepositoryProvider.w()

    val updateSubject: a_2<Resource<AppVersionNew>> = a_2()

    private val disposables = CompositeDisposable()

    var retryCount = 0
    var isRefreshing: Boolean = false
    var isBusy: Boolean = false

    val badgeSubject: a_2<UserBadge> = a_2()

    val refreshSubject: PublishSubject<Unit> = PublishSubject<Unit>()

    val positionSubject = PublishSubject<Int>()

    private val selfUpdateRepository: BookShelfDataRepository = RepositoryProvider.f()

    val stateFlow = MutableStateFlow(1)

    val flagSubject = PublishSubject<Boolean>()

    val flagObservable: io.reactivex.internal.operators.observable.n_2<Boolean> =
        io.reactivex.internal.operators.observable.n_2(flagSubject)

    val channelsSubject: a_2<List<DiscoverChannel>> = a_2()

    val countSubject: a_2<Int> = a_2()

    /**
     * Starting id used by the first count load; later user emissions are compared against it.
     */
    private var userId = RepositoryProvider.j()

    /**
     * Kept apart from disposables so the count subscription can be swapped on a user change
     * without touching the badge or channel subscriptions.
     */
    private val countDisposables = CompositeDisposable()

    init {
        // Reloads the user badge once refresh requests have settled.
        val debounced = ObservableDebounceTimed(refreshSubject, TimeUnit.SECONDS, RxSchedulers.b)
        val badgeRefresh = LambdaFunctionAdapter(8) { _: Unit ->
            val badge = userRepository.clearDownloads()
            val badgeUpdate = io.reactivex.internal.operators.single.d_2(
                badge,
                ConsumerAdapter(0) { userBadge: UserBadge -> badgeSubject.onNext(userBadge) }
            )
            io.reactivex.internal.operators.completable.f_2(
                io.reactivex.internal.operators.completable.e_2(badgeUpdate)
            )
        }
        // Each settled refresh request triggers one badge reload.
        disposables.b(ObservableFlatMapCompletableCompletable(debounced, badgeRefresh).e())
        // First count load uses the initial userId, before any user emission arrives.
        getBookSelfUpdateStateCount()
        // Follows the signed-in user and reloads the shelf update count when it changes.
        disposables.b(
            f_2(
                userRepository.getDownloadStatusFlow(),
                IndexedConsumer(1) { user: UserInfo ->
                    val id = user.id
                    // Reloads only when the id actually changes, so repeated emissions for the
                    // same user don't restart the count subscription.
                    if (id != userId) {
                        userId = id
                        // Rebinds the shelf count to the new userId, which was assigned on the
                        // line above.
                        getBookSelfUpdateStateCount()
                    }
                },
                Functions.d,
                Functions.c
            ).g()
        )
    }

    override fun onCleared() {
        // Both containers are released here, including the current count subscription.
        disposables.e()
        countDisposables.e()
    }

    fun fetchDiscoverChannel() {
        val withChannels = f_2(
            discoverRepository.getChannelList(false),
            LambdaConsumer(1) { g2: DiscoverChannelList ->
                val list =
                    mutableListOf(
                        DiscoverChannel("rank", "Ranking"),
                        DiscoverChannel("home", "Featured")
                    )
                // The two fixed channels always come first. A server list of 3 gives 5 entries,
                // and server channel i sits at index i + 2.
                list.addAll(g2.list)
                channelsSubject.onNext(list)
            },
            Functions.d,
            Functions.c
        )
        // On error, emits only the two fixed channels, so observers still receive a list.
        disposables.b(
            f_2(
                withChannels,
                Functions.d,
                FunctionAdapter(25) { _: Throwable ->
                    channelsSubject.onNext(
                        listOf(
                            DiscoverChannel("rank", "Ranking"),
                            DiscoverChannel("home", "Featured")
                        )
                    )
                },
                Functions.c
            ).g()
        )
    }

    fun getBookSelfUpdateStateCount() {
        val disposable = f_2(
            selfUpdateRepository.observeBookStatus(userId),
            CallbackWrapper(21) { count: Int ->
                countSubject.onNext(count)
            },
            Functions.d,
            Functions.c
        ).g()
        // Empties this container before adding, so it only holds the subscription for the current
        // userId.
        countDisposables.e()
        countDisposables.b(disposable)
    }

    val positionObservable
        get() = v_2.c(positionSubject, positionSubject)

    fun getRealDiscoverChannelPosition(): Int {
        // Returns 0 while no channel list has been emitted yet.
        return channelsSubject.j()?.let { channels ->
            DimenUtils.findIndex(channels) { it.channelId == configRepository.getToken() }
        } ?: 0
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only MainViewModel or its supertypes can be created; any other class throws.
            if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
                return MainViewModel(RepositoryProvider.x(), RepositoryProvider.z()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
