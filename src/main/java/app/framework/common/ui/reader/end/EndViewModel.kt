/*
 * Loads everything the reader's end page shows for one book and exposes it through Rx subjects the
 * UI observes. Construction runs loadData, which fetches the book, its last-page info and its
 * coupon config once, then pages through recommendations by pushing offsets into pageOffsetSubject
 * until a stop condition completes endPageItemSubject. The collected items then become one
 * endPageSubject result. Coupon claims and share info are fetched on demand and reported as
 * Resource values.
 */
package app.framework.common.ui.reader.end

import errors.ErrorParser

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import app.model.DedicatedData as DedicatedCoupon
import app.model.EndPageBook
import app.model.LastPageBookInfo
import app.model.ShareInfo
import com.elritix.data.BookDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.RecommendRepository
import app.remote.OrderService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlin.math.min
import resource.Resource
import resource.ResourceStatus

class EndViewModel(
    val bookId: Int,
    repository: BookDataRepository,
    endRepository: RecommendRepository
) : ViewModel() {
    /**
     * The book repository is kept as it is (its book, last-page and coupon calls are not on the
     * service interface); the recommendations go through the order service.
     */
    private val repository: BookDataRepository = repository
    private val endRepository: OrderService = endRepository
    /**
     * Taken from RepositoryProvider rather than the constructor; only getShareInfo uses it.
     */
    private val profileRepository: ProfileDataRepository = RepositoryProvider.provideProfileRepository()

    /**
     * Holds every subscription made by loadData, getDedicatedCouponPrize and getShareInfo.
     */
    private val disposables = CompositeDisposable()
    val bookSubject = BehaviorSubject.create<Book>()

    /**
     * A BehaviorSubject, so an observer that subscribes after paging ends still gets the last
     * Success, Empty or Error result.
     */
    val endPageSubject = BehaviorSubject.create<Resource<List<EndPageBook>>>()
    /**
     * Carries each fetched page to the collector in loadData; completing it signals that paging is
     * over.
     */
    val endPageItemSubject = PublishSubject.create<EndPageBook>()
    /**
     * Drives paging: each offset pushed here triggers one request, and a successful request may
     * push the next offset.
     */
    val pageOffsetSubject = PublishSubject.create<Int>()

    val likeSubject = PublishSubject.create<Resource<Boolean>>()
    val couponPrizeSubject = PublishSubject.create<Resource<Boolean>>()
    val shareInfoSubject = PublishSubject.create<Resource<ShareInfo>>()

    val dedicatedCouponSubject = BehaviorSubject.create<DedicatedCoupon>()
    val lastPageBookSubject = BehaviorSubject.create<LastPageBookInfo>()

    /**
     * Loading starts as soon as the Factory builds the model.
     */
    init {
        loadData()
    }

    fun loadData() {
        // book
        disposables.add(
            repository.getBookSubscribe(bookId, false)
                .subscribe(
                    {
                        bookSubject.onNext(it)
                    },
                    {
                        it.printStackTrace()
                    }
                )
        )

        // last page book info
        disposables.add(
            repository.getBookTags(bookId)
                .doOnSuccess { lastPageBookSubject.onNext(it) }
                .subscribe({}, { it.printStackTrace() })
        )

        // dedicated coupon info
        disposables.add(repository.getBookReadConfig(bookId).doAfterSuccess { dedicatedCouponSubject.onNext(it) }.subscribe({}, { it.printStackTrace() }))

        // end page books, one page per offset
        disposables.add(
            pageOffsetSubject.flatMapSingle { offset ->
                endRepository
                    .getEndPageBooks(bookId, offset, 5, 1)
                    .doOnError {
                        // The error is reported here and still reaches flatMapSingle, which ends
                        // the offset stream, so no later offsets are fetched.
                        endPageSubject.onNext(
                            Resource(
                                ResourceStatus.Error(
                                    ErrorParser.parse(it).code,
                                    ErrorParser.parse(it).desc
                                ),
                                null
                            )
                        )
                    }
                    .doOnSuccess {
                        endPageItemSubject.onNext(it)
                        // Stops after offset 4 or after offset totalRows - 1, whichever comes
                        // first; for totalRows 3, min(2, 4) is 2, so offsets 0, 1 and 2 are
                        // fetched and the third success completes the item subject, while
                        // totalRows 0 or 1 stops after the first request.
                        if (offset < min(it.totalRows - 1, 4)) {
                            pageOffsetSubject.onNext(offset + 1)
                        } else {
                            endPageItemSubject.onComplete()
                        }
                    }
            }.subscribe({}, { it.printStackTrace() })
        )
        // collect the pages and publish them once paging completes
        val itemCacheBuffer = mutableListOf<EndPageBook>()
        // Subscribed before offset 0 is pushed so no page is missed; items build up in
        // itemCacheBuffer and the whole list is published once, on completion.
        disposables.add(
            endPageItemSubject.doOnNext { itemCacheBuffer.add(it) }
                .doOnComplete {
                    if (itemCacheBuffer.isEmpty()) {
                        endPageSubject.onNext(Resource(ResourceStatus.Empty, null))
                    } else {
                        endPageSubject.onNext(Resource(ResourceStatus.Success, itemCacheBuffer))
                    }
                }
                .subscribe()
        )
        // Must come last: both subjects are PublishSubjects, which drop values emitted before
        // their subscribers attach.
        pageOffsetSubject.onNext(0)
    }

    /** Claims the end page's dedicated coupon; the result goes to couponPrizeSubject. */
    fun getDedicatedCouponPrize(eventId: Int, prizeId: Int) {
        // Success is reported as true, and a failure as an Error carrying ErrorParser's code and
        // description.
        disposables.add(
            repository.getBookRead(eventId, prizeId)
                .subscribe(EndViewModelGetDedicatedCouponPrizeClosure(this), EndViewModelGetDedicatedCouponPrizeClosure2(this))
        )
    }

    /** Asks for the book's share text and link; the result goes to shareInfoSubject. */
    fun getShareInfo() {
        disposables.add(
            profileRepository.getShareInfo(1, bookId)
                .subscribe(EndViewModelGetShareInfoShareInfoClosure(this), EndViewModelGetShareInfoShareInfoClosure2(this))
        )
    }

    /**
     * Ignores modelClass and always builds an EndViewModel with repositories from
     * RepositoryProvider, hence the unchecked cast.
     */
    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return EndViewModel(
                bookId,
                RepositoryProvider.provideBookRepository(),
                RepositoryProvider.provideRecommendRepository()
            ) as T
        }
    }
}
