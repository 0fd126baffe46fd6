/*
 * Holds the reward screen's state as Rx subjects that the view subscribes to. Building the model
 * starts loads for the user, the top three, the ticket balance and the gift pack list, and
 * reward() sends a vote count for the book. Each repository call pushes its result, and for some
 * calls its error, onto a subject inside doOn operators. It is then subscribed with empty
 * handlers, and its disposable goes into one CompositeDisposable that onCleared clears. The nested
 * factory builds the model with repositories from RepositoryProvider.
 */
package app.framework.common.ui.gift

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.GiftPackItem
import app.model.MonTicket
import app.model.RewardTopThree
import app.model.User as UserInfo
import app.model.VoteMonTicket
import com.elritix.data.BookDataRepository as BookRepository
import com.elritix.data.UserDataRepository as UserRepository
import resource.Resource
import resource.ResourceStatus

class RewardViewModel(
    private val bookId: Int,
    userDataRepository: UserDataRepository,
    bookDataRepository: BookDataRepository
) : ViewModel() {
    private val userRepository: UserRepository = userDataRepository
    private val bookRepository: BookRepository = bookDataRepository
    /**
     * This is a PublishSubject, so a subscriber that attaches late misses earlier reward results.
     */
    val rewardSubject: PublishSubject<Resource<Pair<Int, Int>>> = PublishSubject.create()
    private val disposables = CompositeDisposable()
    val topThreeSubject: PublishSubject<RewardTopThree> = PublishSubject.create()
    /**
     * Unlike the other subjects, this BehaviorSubject replays the latest user to each new
     * subscriber.
     */
    val userInfoSubject: BehaviorSubject<UserInfo> = BehaviorSubject.create()
    val ticketBalanceSubject: PublishSubject<MonTicket> = PublishSubject.create()
    val voteSubject: PublishSubject<Resource<VoteMonTicket>> = PublishSubject.create()
    val giftPackSubject: PublishSubject<Resource<List<GiftPackItem>>> = PublishSubject.create()
    val rewardMessageSubject: PublishSubject<Resource<String>> = PublishSubject.create()

    /**
     * Three loads start at construction, and each of these subscribes ignores an error, so a
     * failed load leaves its subject without a value.
     */
    init {
        // The empty error consumer stops RxJava from sending the failure to its global error
        // handler as not implemented.
        disposables.add(
            userDataRepository.observeLoggedInUser()
                .doOnNext { userInfoSubject.onNext(it) }
                .subscribe({}, {})
        )
        disposables.add(
            bookDataRepository.getRewardTopThree(bookId)
                .doOnSuccess { topThreeSubject.onNext(it) }
                .subscribe({}, {})
        )
        disposables.add(
            userDataRepository.getUserTicketBalance()
                .doOnSuccess { ticketBalanceSubject.onNext(it) }
                .subscribe({}, {})
        )
        // Unlike the three loads above, the gift pack load publishes an Error resource when it
        // fails.
        getGiftPackInfo()
    }

    override fun onCleared() {
        // clear() disposes every tracked subscription but leaves the container usable, unlike
        // dispose().
        disposables.clear()
    }

    /**
     * RewardViewModelRewardGiftByPackRewardPackClosure2 calls this again to refresh the list, and
     * each call adds another subscription to the shared container.
     */
    fun getGiftPackInfo() {
        val giftPack = userRepository.getGiftPackList()
            .doOnError {
                // error code and description resolved from the throwable
                giftPackSubject.onNext(Resource(ResourceStatus.Error(it), null))
            }
            .doOnSuccess { giftPackSubject.onNext(Resource(ResourceStatus.Success, it)) }
            .subscribe({}, {})
        disposables.add(giftPack)
    }

    fun reward(voteNum: Int, extraNum: Int) {
        // On completion, RewardResultAction publishes success, so reward(5, 2) emits Success with
        // Pair(5, 2). On failure, doOnError publishes Error with no data.
        val disposable = bookRepository.checkBookUpdate(bookId, voteNum)
            .doOnComplete(RewardResultAction(this, voteNum, extraNum))
            .doOnError {
                rewardSubject.onNext(Resource(ResourceStatus.Error(it), null))
            }
            .subscribe({}, {})
        disposables.add(disposable)
    }

    class ViewModelFactory(private val bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom is true for RewardViewModel or any supertype, so the unchecked cast
            // holds.
            if (modelClass.isAssignableFrom(RewardViewModel::class.java)) {
                return RewardViewModel(
                    bookId,
                    RepositoryProvider.provideUserRepository(),
                    RepositoryProvider.provideBookRepository()
                ) as T
            }
            // Any other requested class fails here instead of returning an instance of the wrong
            // type.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
