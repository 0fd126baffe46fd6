package app.framework.common.ui.reader.end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.ScoreViewModel
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.payment.LoadingDialog
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.reader.end.epoxy_model.TYPE_SHARE
import app.framework.common.ui.reader.end.epoxy_model.TYPE_TICKET
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.model.DedicatedData
import app.model.EndPageBook
import app.ui.binding.BookEndListBinding
import com.cozyread.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * The page after a book's last chapter: the book's status, a coupon, votes and sharing, books
 * to read next (the first one behind "read now") and, for a book not yet rated, the rate dialog.
 */
class EndFragment : BaseBindingFragment<BookEndListBinding>(), EpoxyOnItemClickListener {

    private val bookId: Int by lazy { arguments?.getInt("book_id") ?: 0 }

    private val controller = EndController()

    private val viewModel: EndViewModel by lazy {
        ViewModelProvider(this, EndViewModel.Factory(bookId))[EndViewModel::class.java]
    }

    private val scoreViewModel: ScoreViewModel by lazy {
        ViewModelProvider(this, ScoreViewModel.Factory())[ScoreViewModel::class.java]
    }

    internal val sensorsAnalyticsViewModel = lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory())[SensorsAnalyticsViewModel::class.java]
    }

    internal val loadingDialog = lazy {
        LoadingDialog(requireContext()).apply { message = getString(R.string.loading_message) }
    }

    fun getController(): EndController = controller

    @JvmName("requireBookId")
    fun getBookId(): Int = bookId

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): BookEndListBinding =
        BookEndListBinding.bind(inflater.inflate(R.layout.book_end_list, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        controller.setOnEpoxyItemClickedListener(this)
        mBinding.bookEndList.setController(controller)
        mBinding.readNow.setOnClickListener {
            controller.endPageBookId?.let { openBook(it, controller.continueChapterId ?: 0) }
        }
        val main = AndroidSchedulers.mainThread()
        addDisposables(
            viewModel.bookSubject.observeOn(main).subscribe(Consumer { controller.setBook(it) }),
            viewModel.endPageSubject.observeOn(main).subscribe(Consumer(EndFragmentEnsureSubscribeRecommendClosure(this))),
            viewModel.lastPageBookSubject.observeOn(main).subscribe(Consumer(EndFragmentEnsureSubscribeLastPageBookInfoClosure(this))),
            viewModel.dedicatedCouponSubject.observeOn(main).subscribe(Consumer(EndFragmentEnsureSubscribeDedicatedDataClosure(this))),
            viewModel.likeSubject.observeOn(main).subscribe(Consumer(EndFragmentEnsureSubscribeMessageClosure(this))),
            viewModel.couponPrizeSubject.observeOn(main).subscribe(Consumer(EndFragmentEnsureSubscribePrizeMessageClosure(this))),
            viewModel.shareInfoSubject.observeOn(main).subscribe(Consumer(EndFragmentEnsureSubscribeShareInfoClosure(this))),
            scoreViewModel.scoreResult.observeOn(main).subscribe(Consumer(EndFragmentEnsureSubscribeRateDiaClosure(this))),
        )
        scoreViewModel.searchScore(bookId)
    }

    /** 1: a recommended book; 22: claim the coupon; the gift share row's vote and share. */
    override fun onClick(position: Int, item: Any?, label: String?, sensorData: ItemSensorData?) {
        when (position) {
            1 -> (item as? EndPageBook)?.let { openBook(it.bookId, 0) }
            22 -> (item as? DedicatedData)?.let { viewModel.getDedicatedCouponPrize(it.event.eventId, it.event.prizeId) }
            // The vote opens the gift pack dialog on its vote page, as the book detail's vote does.
            TYPE_TICKET -> GiftsPackVoteFragmentDialog.newInstance(bookId, 2, "reader_end", true)
                .show(childFragmentManager, null)
            TYPE_SHARE -> viewModel.getShareInfo()
        }
    }

    private fun openBook(bookId: Int, chapterId: Int) {
        ReaderActivity.start(requireContext(), bookId, chapterId, source = "reader_end")
        requireActivity().finish()
    }
}
