package app.framework.common.ui.gift

import androidx.activity.j_2
import androidx.activity.v_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.a_2
import app.model.GiftPackItem
import app.model.MonthTicket
import app.model.RewardTopThree
import app.model.UserInfo
import app.model.VoteMonthTicket
import repository.BookRepository
import repository.UserRepository
import resource.Resource
import resource.ResourceStatus

/**
 * Screen state for rewarding one book: results go out on subjects, and every subscription is held
 * in one container released on clear.
 */
class RewardViewModel(
    private val bookId: Int,
    userDataRepository: UserDataRepository,
    bookDataRepository: BookDataRepository
) : ViewModel() {
    private val userRepository: UserRepository = userDataRepository
    private val bookRepository: BookRepository = bookDataRepository
    val rewardSubject: a_2<Resource<Pair<Int, Int>>> = a_2()
    private val disposables = CompositeDisposable()
    val topThreeSubject: a_2<RewardTopThree> = a_2()
    val userInfoSubject: a_2<UserInfo> = a_2()
    val ticketBalanceSubject: a_2<MonthTicket> = a_2()
    /**
     * Vote and reward-message results are events, so these use PublishSubject and a late
     * subscriber misses earlier ones.
     */
    val voteSubject: PublishSubject<Resource<VoteMonthTicket>> = PublishSubject.create()
    val giftPackSubject: a_2<Resource<List<GiftPackItem>>> = a_2()
    val rewardMessageSubject: PublishSubject<Resource<String>> = PublishSubject.create()

    /**
     * Three loads start at construction, and none of these subscribes handles an error, so a
     * failed load leaves its subject without a value.
     */
    init {
        disposables.add(
            userDataRepository.observeUserInfo()
                .doOnNext { userInfoSubject.onNext(it) }
                .subscribe()
        )
        disposables.add(
            bookDataRepository.getRewardTopThree(bookId)
                .doOnSuccess { topThreeSubject.onNext(it) }
                .subscribe()
        )
        disposables.add(
            userDataRepository.getTicketBalance()
                .doOnSuccess { ticketBalanceSubject.onNext(it) }
                .subscribe()
        )
        // Gift packs load here as well, and again after each successful pack reward.
        getGiftPackInfo()
    }

    /**
     * Ends every held subscription so no result reaches a subject after the screen is gone.
     */
    override fun onCleared() {
        disposables.e()
    }

    fun getGiftPackInfo() {
        val giftPack = userRepository.getGiftPacks()
            .doOnError {
                // error code and description resolved from the throwable
                val code = v_2.a(it, "it", it)
                val desc = j_2.e(it, "desc")
                giftPackSubject.onNext(Resource(ResourceStatus.Error(code, desc), null))
            }
            .doOnSuccess { giftPackSubject.onNext(Resource(ResourceStatus.Success, it)) }
            .subscribe()
        // Each call adds one more subscription, and none is removed until onCleared.
        disposables.add(giftPack)
    }

    /**
     * Sends only voteNum to the repository, while extraNum is passed through untouched to the
     * success result.
     */
    fun reward(voteNum: Int, extraNum: Int) {
        val disposable = bookRepository.reward(bookId, voteNum)
            .doOnComplete(RewardResultAction(this, voteNum, extraNum))
            .doOnError {
                val code = v_2.a(it, "it", it)
                val desc = j_2.e(it, "desc")
                rewardSubject.onNext(Resource(ResourceStatus.Error(code, desc), null))
            }
            .subscribe()
        disposables.add(disposable)
    }

    class ViewModelFactory(private val bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only RewardViewModel or a supertype of it can be built; any other class throws.
            if (modelClass.isAssignableFrom(RewardViewModel::class.java)) {
                return RewardViewModel(
                    bookId,
                    RepositoryProvider.provideUserRepository(),
                    RepositoryProvider.provideBookRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
