/*
 * Shows a book's detail page. The book id and entry context come from the fragment arguments. The
 * page is an Epoxy list built by DetailController on a four-span grid, and a toolbar offers
 * download, report and share. onViewCreated subscribes to the Rx streams of the detail, score and
 * report view models. Each emission goes to a separate closure class that is handed this fragment,
 * which is why so many members are internal. bookId must be set in onAttach before anything
 * touches mViewModel, because that view model's factory parses it as an Int.
 */
package app.framework.common.ui.bookdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import animation.fail
import animation.gone
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.download.ChapterDownloadActivity
import app.framework.common.ui.gift.RewardActions
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.widgets.DefaultStateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.comment.model.Comment
import app.ui.binding.BookDetailBinding2 as BookDetailBinding
import app.framework.common.ui.payment.LoadingDialog
import extensions.debounceClicks
import group.deny.app.analytics.AnalyticsTracker
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import app.model.Book
import app.model.Recommend
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Implements RewardActions so the gift flow can report success or failure back to this page, and
 * ScreenAutoTracker so analytics names the page "details".
 */
class BookDetailFragment : BaseBindingFragment<BookDetailBinding>(), RewardActions,
    ScreenAutoTracker {

    /**
     * Assigned in onViewCreated. onRewardImage uses it, so a reward callback arriving before the
     * view exists would throw UninitializedPropertyAccessException.
     */
    internal lateinit var controller: DetailController

    internal var loaded: Boolean = false

    internal var recommend: Recommend? = null
    /**
     * Read in onActivityResult for the download screen's title; it passes book?.name, so the title
     * is null while no book is held.
     */
    internal var book: Book? = null

    /**
     * Created in onViewCreated to switch the list area between empty, error and content states.
     */
    internal var stateHelper: DefaultStateHelper? = null
    internal var reportDialog: BookInfringementReportDialog? = null

    /**
     * Built on first access by its closure object and exposed again as comments for the callbacks.
     */
    internal val totalComments: MutableList<Comment> by lazy(BookDetailFragmentTotalCommentsClosure2)

    /**
     * Stays empty until onAttach copies "book_id" from the arguments, and remains empty if that
     * key is absent.
     */
    internal var bookId: String = ""

    /**
     * Falls back to 0 when the argument is missing; onViewCreated treats 0 as "no recommend list
     * to show cached top books from".
     */
    internal val recommendId: Int by lazy {
        arguments?.getInt("recommend_id") ?: 0
    }

    /**
     * An empty value means the page was not opened from a ranking; when set it wins over
     * recommendId for the cached top books lookup.
     */
    internal val rankType: String by lazy {
        arguments?.getString("rank_type") ?: ""
    }

    /**
     * Defaults to "other" when the opener supplied no source page.
     */
    internal val sourcePage: String by lazy {
        arguments?.getString("source_page") ?: "other"
    }

    internal var pendingValue: String = ""

    // The names the page's callbacks read these by.
    internal var inLibrary: Boolean = false
    internal var appLink: String = ""
    internal val comments get() = totalComments
    internal val viewModel get() = mViewModel
    internal val scoreViewModel get() = mScoreViewModel
    internal val reportViewModel get() = mReportBookViewModel
    internal fun reportBookViewModel() = mReportBookViewModel

    /**
     * The factory calls bookId.toInt(), so the first access throws NumberFormatException if bookId
     * is empty or not numeric. Scoping the provider to this fragment gives each detail page its
     * own instance.
     */
    internal val mViewModel: BookDetailViewModel by lazy {
        ViewModelProvider(this, BookDetailViewModel.Factory(bookId.toInt()))[BookDetailViewModel::class.java]
    }

    internal val mScoreViewModel: ScoreViewModel by lazy {
        ViewModelProvider(this, ScoreViewModel.Factory())[ScoreViewModel::class.java]
    }

    /**
     * Kept as a Lazy object rather than a delegate, so callers read loadingDialog.value and can
     * check isInitialized() before dismissing. The first value access needs an attached context.
     */
    internal val loadingDialog = lazy {
        LoadingDialog(requireContext()).apply {
            message = getString(R.string.loading_message)
        }
    }

    internal val mReportBookViewModel: ReportBookViewModel by lazy {
        ViewModelProvider(this, ReportBookViewModel.ReportBookViewModelFactory())[ReportBookViewModel::class.java]

    }

    internal val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory())[SensorsAnalyticsViewModel::class.java]
    }

    /**
     * Attached in onResume and detached in onPause, so item impressions are only measured while
     * the page is in the foreground.
     */
    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy(BookDetailFragmentEpoxyVisibilityTrackerClosure2)

    @Suppress("DEPRECATION")
    override fun getScreenUrl(): String {
        return "details"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            // The dollar sign is escaped so the key is literally "$title", the preset property
            // name used by the tracker.
            put("\$title", "details")
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): BookDetailBinding =
        BookDetailBinding.bind(inflater.inflate(R.layout.book_detail_frag, container, false))

    /**
     * After a gift is picked, plays the success animation for that position and re-reads the
     * balance the gift spent.
     */
    override fun onItemSelected(position: Int) {
        mBinding.giftSuccessFrame.gone(mBinding.giftSuccessImage, position, this)
        mViewModel.queryAccountBalance()
    }

    /**
     * The base class's result callback takes data first. Only RESULT_OK results react: 665 and 666
     * re-query the shelf state, 777 re-reads the balance and 776 reloads the page. 666 is the
     * download menu's login request code, so a successful login also opens the download screen.
     */
    override fun onActivityResult(data: Intent?, requestCode: Int, resultCode: Int) {
        super.onActivityResult(data, requestCode, resultCode)
        if (requestCode == 665
            && resultCode == Activity.RESULT_OK
        ) {
            mViewModel.queryShelf(bookId)
        } else if (requestCode == 777
            && resultCode == Activity.RESULT_OK
        ) {
            mViewModel.queryAccountBalance()
        } else if (requestCode == 776
            && resultCode == Activity.RESULT_OK
        ) {
            mViewModel.refresh()
        } else if (requestCode == 666
            && resultCode == Activity.RESULT_OK
        ) {
            mViewModel.queryShelf(bookId)
            // Starts the download screen at argument 0 for this book; toInt() throws if bookId is
            // not numeric.
            ChapterDownloadActivity.startChapterDownloadActivity(
                requireContext(),
                bookId.toInt(), 0, book?.name
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onViewCreated, so every later use of bookId, including the lazy view model
        // factory, sees the argument value.
        arguments?.let {
            bookId = it.getString("book_id") ?: ""
        }
    }

    override fun onPause() {
        super.onPause()

        epoxyVisibilityTracker.detach(mBinding.bookDetailList)
    }

    override fun onResume() {
        super.onResume()

        epoxyVisibilityTracker.attach(mBinding.bookDetailList)
        // Uses toIntOrNull with a fallback of 0, so a bad id reaches the score query as 0 here
        // rather than crashing.
        mScoreViewModel.searchScore(bookId.toIntOrNull() ?: 0)
    }

    override fun shouldRegisterForActivityResult(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs a product view keyed by the book id on every view creation, so returning from the
        // back stack logs it again.
        AnalyticsTracker.mFbLogger.logEvent(
            "fb_mobile_content_view",
            bundleOf(
                "fb_content_type" to "product",
                "fb_content_id" to bookId,
                "fb_currency" to "USD"
            )
        )

        mBinding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }
        mBinding.toolbar.inflateMenu(R.menu.book_detail_menu)

        // Returns true for every item, unknown ids included, and sends each click to the
        // auto-track helper after handling it.
        mBinding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Download needs a signed-in user; request code 666 lets onActivityResult resume
                // the download after login.
                R.id.book_detail_download -> checkLogin(
                    666,
                    action = BookDetailFragmentEnsureActionBarClosure2x1(this)
                )

                R.id.book_detail_report -> {
                    mViewModel.getReportInfo()
                    AnalyticsTracker.mFbLogger.logEvent("detail_report_click", bundleOf("position" to "title"))
                    AnalyticsTracker.mAnalytics.logDetailReportClick("title")
                }

                R.id.book_detail_share -> {
                    mViewModel.getShareInfo()
                    AnalyticsTracker.logRate("detail")
                }
            }
            SensorsDataAutoTrackHelper.trackMenuItem(item)
            true
        }

        // Show cached top books right away; the real data replaces them once loaded
        val controller = DetailController().apply {
            setOnEpoxyItemClickedListener(BookDetailClickListener(this@BookDetailFragment))
            setOnBookItemVisibleChangeListener(BookDetailFragmentEnsureViewClosure1x2(this@BookDetailFragment))
            setOnBookItemFullVisibleChangeListener(BookDetailFragmentEnsureViewClosure1x3(this@BookDetailFragment))
            // rankType is checked first, so a page opened with both a rank type and a recommend id
            // shows the ranking's cached books. With neither, nothing is preset and the list waits
            // for loaded data.
            when {
                rankType.isNotBlank() -> {
                    BookDetailPagerStore.getTopBooks(rankType.toString())?.let {
                        setTopBooks(it)
                    }
                }

                recommendId != 0 -> {
                    BookDetailPagerStore.getTopBooks(recommendId.toString())?.let {
                        setTopBooks(it)
                    }
                }
            }
        }
        this.controller = controller

        // An item counts as partially visible once 75 percent of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        // Keeps up to 20 off-screen item views ready, so scrolling back does not rebind them.
        mBinding.bookDetailList.setItemViewCacheSize(20)
        // The grid has four spans, and the controller's lookup decides how many spans each model
        // takes, e.g. a full-width row takes 4 and a book cell fewer.
        val manager = GridLayoutManager(requireContext(), 4).apply {
            spanSizeLookup = controller.spanSizeLookup
        }
        mBinding.bookDetailList.layoutManager = manager
        mBinding.bookDetailList.adapter = controller.adapter
        mBinding.bookDetailList.addItemDecoration(BookDetailItemDecoration())
        // The scroll listener gets the layout manager so it can read visible positions.
        mBinding.bookDetailList.addOnScrollListener(BookDetailScrollListener(this, manager))

        mBinding.bookDetailAdd.isEnabled = true

        // Ties the state helper to the view lifecycle so it stops reacting once the view is
        // destroyed.
        stateHelper = DefaultStateHelper(mBinding.bookDetailListStatus).apply {
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retry reloads the whole detail page.
            showErrorWithRetry(getString(R.string.something_went_wrong)) {
                mViewModel.loadBook(bookId)
            }
            observeLifecycle(viewLifecycleOwner)
        }

        // Debounced clicks drop rapid repeats. Each subscription is stored in mDisposables with
        // the rest so it can be disposed together with them.
        val read = mBinding.bookDetailRead.debounceClicks()
            .subscribe(Consumer(BookDetailFragmentEnsureListenerReadClosure(this)))
        mDisposables.add(read)

        val add = mBinding.clAddLibrary.debounceClicks()
            .subscribe(Consumer(BookDetailFragmentEnsureListenerAddClosure(this)))
        mDisposables.add(add)

        val unlockView = mBinding.unlockView.debounceClicks()
            .subscribe(Consumer(BookDetailFragmentEnsureListenerUnlockViewClosure(this)))
        mDisposables.add(unlockView)

        // hide() hands on only the observable side of each stream. observeOn moves delivery to the
        // main thread, so the closures can touch views.
        val libraryFull = mViewModel.addedEvent.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer(BookDetailFragmentEnsureSubscribeLibraryFullClosure(this)))
            .subscribe()
        mDisposables.add(libraryFull)

        val book = mViewModel.homeBooks.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer(BookDetailFragmentEnsureSubscribeBookClosure(this)))
        mDisposables.add(book)

        val comment = mViewModel.comments.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer(BookDetailFragmentEnsureSubscribeCommentClosure(this)))
        mDisposables.add(comment)

        val recommend = mViewModel.recommend.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer(BookDetailFragmentEnsureSubscribeRecommendClosure(this)))
        mDisposables.add(recommend)

        val bookFav = mViewModel.bookFav.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer(BookDetailFragmentEnsureSubscribeBookFavClosure(this)))
        mDisposables.add(bookFav)

        val bookError = mViewModel.bookError.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer(BookDetailFragmentEnsureSubscribeBookErrorClosure(this)))
        mDisposables.add(bookError)

        val otherbooks = mViewModel.others.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer(BookDetailFragmentEnsureSubscribeOtherbooksClosure(this)))
        mDisposables.add(otherbooks)

        val reportResult = mReportBookViewModel.reportResults.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer(BookDetailFragmentEnsureSubscribeReportResultClosure(this)))
        mDisposables.add(reportResult)

        val reportCommentResult = mReportBookViewModel.issueResults.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer(BookDetailFragmentEnsureSubscribeReportCommentResultClosure(this)))
        mDisposables.add(reportCommentResult)

        val voteResult = mViewModel.ratingEvent.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer(BookDetailFragmentEnsureSubscribeVoteResultClosure(this)))
            .subscribe()
        mDisposables.add(voteResult)

        // throttleFirst passes the first vote event in each 1000 ms window and drops the rest. For
        // example, events at 0, 400 and 1200 ms deliver those at 0 and 1200.
        val clickVoteProofread = mViewModel.voteProofreadEvent.hide()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer(BookDetailFragmentEnsureSubscribeClickVoteProofreadClosure(this)))
            .subscribe()
        mDisposables.add(clickVoteProofread)

        val shareInfo = mViewModel.shareInfoEvent.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer(BookDetailFragmentEnsureSubscribeShareInfoClosure(this)))
            .subscribe()
        mDisposables.add(shareInfo)

        val rewardInfo = mViewModel.rewardEvent.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer(BookDetailFragmentEnsureSubscribeRewardInfoClosure(this)))
            .subscribe()
        mDisposables.add(rewardInfo)

        val deleteMessage = mViewModel.deleteEvent.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer(BookDetailFragmentEnsureSubscribeDeleteMessageClosure(this)))
            .subscribe()
        mDisposables.add(deleteMessage)

        val extension = mViewModel.payment.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer(BookDetailFragmentEnsureSubscribeExtensionClosure(this)))
            .subscribe()
        mDisposables.add(extension)

        val deleteResult = mViewModel.deleteResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer(BookDetailFragmentEnsureSubscribeDeleteResultClosure))
            .subscribe()
        mDisposables.add(deleteResult)

        // The score streams come from the separate ScoreViewModel that onResume queries each time
        // the page returns.
        mDisposables.add(
            mScoreViewModel.scoreResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(Consumer(BookDetailFragmentEnsureSubscribeClosure(this)))
                .subscribe()
        )

        mDisposables.add(
            mScoreViewModel.submitState.hide()

                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(Consumer(BookDetailFragmentEnsureSubscribeClosure2(this)))
                .subscribe()
        )

        mDisposables.add(
            mViewModel.chapterPosition.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(Consumer(BookDetailFragmentEnsureSubscribeClosure3(this)))
                .subscribe()
        )
    }

    /**
     * Plays the vote-ticket success animation, then passes the returned url to the controller,
     * which needs onViewCreated to have run.
     */
    override fun onRewardImage(url: String) {
        mBinding.giftSuccessFrame.gone(
            mBinding.giftSuccessImage,
            R.drawable.ic_gift_vote_ticket_num,
            this@BookDetailFragment
        )
        url?.let {
            controller.updateExtension(url)
        }
    }

    override fun onRewardFailed(msg: String) {
        // Shows the failure animation with the message from the reward flow.
        mBinding.giftSuccessFrame.fail(mBinding.giftSuccessImage, msg, this@BookDetailFragment)
    }

    companion object {
        /**
         * The bundle keys here match the ones read by onAttach and the lazy properties, so
         * renaming one side breaks the other.
         */
        fun instance(bookId: String, sourcePage: String, recommendId: Int, rankType: String) = BookDetailFragment().apply {
            arguments = bundleOf("book_id" to bookId, "source_page" to sourcePage, "recommend_id" to recommendId, "rank_type" to rankType)
        }
    }
}
