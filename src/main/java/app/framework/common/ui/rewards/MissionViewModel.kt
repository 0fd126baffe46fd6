/*
 * Holds the rewards mission screen state as Rx subjects: the screen pushes requests into the
 * PublishSubject inputs (check-in, mission clicks, finish, batch claims) and reads the matching
 * result subjects. Each input pipeline is built once in init; it calls a repository method, wraps
 * success or failure in a Resource and forwards it to its result subject. Every subscription goes
 * into one CompositeDisposable, which onCleared empties. The page itself is loaded at construction
 * by zipping two benefits calls.
 */
package app.framework.common.ui.rewards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.domain.model.DialogRecommend
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.model.BenefitItem
import app.model.ShareInfo
import app.model.User as UserInfo
import com.elritix.data.BenefitsDataRepository as BenefitsRepository
import com.elritix.data.ProfileDataRepository as ProfileRepository
import com.elritix.data.UserDataRepository as UserRepository
import resource.Resource
import resource.ResourceStatus

class MissionViewModel(
    benefitsRepository: BenefitsDataRepository,
    userRepository: UserDataRepository,
    profileRepository: ProfileDataRepository
) : ViewModel() {

    /**
     * Reset to null each time a check-in result arrives.
     */
    var checkInDisposable: Disposable? = null

    val benefitsRepository: BenefitsRepository = benefitsRepository
    val userRepository: UserRepository = userRepository
    val profileRepository: ProfileRepository = profileRepository

    /**
     * Declared above init so it already exists when init and requestMissionPage add subscriptions;
     * moved below init it would still be null there.
     */
    val disposables = CompositeDisposable()
    /**
     * BehaviorSubject replays the latest page to an observer that subscribes after loading
     * finished.
     */
    val missionPageSubject = BehaviorSubject.create<Resource<MissionPage>>()
    val checkInRequests = PublishSubject.create<Int>()
    val shareSubject = BehaviorSubject.create<UserInfo>()
    val batchMissionResults = PublishSubject.create<Resource<List<Int>>>()
    val batchMissionRequests = PublishSubject.create<List<Int>>()

    val shareInfoResults = PublishSubject.create<Resource<ShareInfo>>()

    val checkInResults = PublishSubject.create<Resource<DialogRecommend>>()
    val missionClicks = PublishSubject.create<BenefitItem>()
    val missionResults = PublishSubject.create<Resource<Int>>()
    val finishMissionResults = PublishSubject.create<Resource<Int>>()
    val finishMissionRequests = PublishSubject.create<Int>()
    val animTimerSubject = PublishSubject.create<Boolean>()

    init {
        requestMissionPage()

        val checkInActionDisposable = checkInRequests
            .flatMapSingle {
                // The pushed Int is ignored; each request calls checkIn with null.
                this.benefitsRepository.checkIn(null)
                    .map { recommend ->
                        Resource(ResourceStatus.Success, recommend)
                    }
                    .onErrorReturn {
                        // Turning the error into a value keeps the outer pipeline alive, so a
                        // failed check-in does not stop later requests being handled.
                        Resource(ResourceStatus.Error(it), null)
                    }
            }
            .doOnNext {
                checkInDisposable = null
                checkInResults.onNext(it)
            }
            .subscribe()

        disposables.add(checkInActionDisposable)

        val missionDisposable = missionClicks
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .flatMapSingle(MissionViewModelAddMissionActionDisposableClosure(this))
            .doOnNext(MissionViewModelAddMissionActionDisposableClosure2(this))
            .subscribe()

        disposables.add(missionDisposable)

        val userDisposable = userRepository.observeLoggedInUser()
            .doOnNext(MissionViewModelAddUserActionDisposableClosure(this))
            .subscribe({}, {})

        disposables.add(userDisposable)

        val finishDisposable = finishMissionRequests
            .flatMapSingle { id ->
                this.benefitsRepository.finishReuseBenefits(id)
                    .map {
                        // Success carries the requested id rather than the repository response, so
                        // observers know which mission finished; an error carries no id.
                        Resource(ResourceStatus.Success, id)
                    }
                    .onErrorReturn {
                        Resource(ResourceStatus.Error(it), null)
                    }
            }
            .doOnNext {
                finishMissionResults.onNext(it)
            }
            .subscribe()

        disposables.add(finishDisposable)


        val batchMissionDisposable = batchMissionRequests
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .flatMapSingle { ids ->
                this.benefitsRepository.requestBenefits(ids)
                    .map {
                        // Success echoes the submitted id list.
                        Resource(ResourceStatus.Success, ids)
                    }
                    .onErrorReturn {
                        Resource(ResourceStatus.Error(it), null)
                    }
            }
            .doOnNext {
                batchMissionResults.onNext(it)
            }
            .subscribe()

        disposables.add(batchMissionDisposable)
    }


    /**
     * clear() disposes every stored subscription, so no repository result reaches the subjects
     * once the ViewModel is gone.
     */
    override fun onCleared() {
        // 清除所有的订阅（Disposable）
        disposables.clear()
    }

    fun getShareInfo() {
        // Emitted before the call so observers can show progress ahead of the result.
        shareInfoResults.onNext(Resource(ResourceStatus.Loading2, null))

        profileRepository.getShareInfo(2, 0)
            .doOnSuccess {
                shareInfoResults.onNext(Resource(ResourceStatus.Success, it))
            }
            .doOnError {
                shareInfoResults.onNext(Resource(ResourceStatus.Error(it), null))
            }
            .subscribe()
            .let {
                disposables.add(it)
            }
    }

    fun requestMissionPage() {
        // zip waits for both calls; if either fails, one Error resource is emitted and no partial
        // page.
        val requestMissionPageDisposable = Single.zip(
            benefitsRepository.listSign(),
            benefitsRepository.listBenefitsNewReuse(),
            BiFunction { t1, t2 ->
                MissionPage(t1, t2)
            }
        )
            .map(MissionViewModelRequestMissionPageDisposableClosure2)
            .onErrorReturn { Resource(ResourceStatus.Error(it), null) }
            .doOnSuccess {
                missionPageSubject.onNext(it)
            }
            .subscribe()

        disposables.add(requestMissionPageDisposable)
    }

    class MissionViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored; a MissionViewModel is returned for any request and cast
            // unchecked to T.
            return MissionViewModel(
                RepositoryProvider.provideBenefitsRepository(),
                RepositoryProvider.provideUserRepository(),
                RepositoryProvider.provideProfileRepository()
            )
                    as T
        }
    }

}
