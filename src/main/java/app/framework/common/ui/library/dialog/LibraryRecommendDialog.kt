/*
 * Shows the books of one Recommend in a horizontal Epoxy list inside a dialog, and turns taps and
 * visibility changes into navigation, library additions and analytics events. The controller's
 * click listener routes each tap by item type. Two view model streams feed selected book ids back
 * into the controller and raise a toast; they are subscribed in onViewCreated and cleared in
 * onDestroyView.
 */
package app.framework.common.ui.library.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.bookdetail.PendingReportRegistry
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.library.RecommendDialogViewModel
import app.framework.common.ui.reader.ReaderActivity
import app.ui.binding.RecommendBooksBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.Recommend
import uiutil.GravitySnapHelper

/**
 * Dialog that shows a horizontal list of recommended books for one Recommend. The same Recommend
 * seeds the view model, the Epoxy controller and every analytics event sent from here. It travels
 * in the arguments under "recommend", so the dialog made again after a configuration change or a
 * process restore still has it.
 */
class LibraryRecommendDialog : DialogFragment() {
    /**
     * Throws if the dialog has no arguments, and the non-null cast fails if "recommend" is absent;
     * being lazy, it is read only after the arguments are attached.
     */
    val recommend: Recommend by lazy { requireArguments().getSerializable("recommend") as Recommend }
    private lateinit var mBinding: RecommendBooksBinding
    private val disposables = CompositeDisposable()

    /**
     * Scoped to this fragment, so recommend.data reaches the factory only when no instance exists
     * yet; a recreated view gets the stored view model with its first data.
     */
    private val viewModel: RecommendDialogViewModel by lazy {
        ViewModelProvider(
            this,
            RecommendDialogViewModel.Factory(recommend.data)
        ).get(
            RecommendDialogViewModel::class.java
        )
    }

    private val sensorsViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.Factory()
        ).get(
            SensorsAnalyticsViewModel::class.java
        )
    }

    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    /**
     * Holds the shelf snapshot built by the latest book tap; it is null until the first tap and is
     * replaced on each later one.
     */
    var recommendShelf: BookDetailViewPagerInfo? = null

    private val controller: RecommendDialogController by lazy {
        RecommendDialogController().apply {
            setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
                override fun onClick(
                    type: Int,
                    data: Any?,
                    extra: String?,
                    sensorData: ItemSensorData?
                ) {
                    // Type 1 carries a (Book, Recommend) pair for opening a book, and type 12
                    // carries a Book for adding to the library; other types, or data of the wrong
                    // shape, only reach the popup-click event below.
                    when (type) {
                        1 -> {
                            if (data is Pair<*, *>) {
                                val book = data.first as Book
                                // Shadows the fragment's recommend inside this block, so the shelf
                                // and the click event use the Recommend that came with the tapped
                                // item.
                                val recommend = data.second as Recommend
                                val recommendId: String = book.bookId.toString()
                                // Example: tapping book 7 in a Recommend holding books 5 and 7
                                // gives bookId "7" and topBooks [(cover of 5, 5), (cover of 7,
                                // 7)], with "" for any missing cover url.
                                recommendShelf = BookDetailViewPagerInfo(
                                    bookId = recommendId,
                                    topBooks = recommend.data.map {
                                        BookDetailTopBook(
                                            vert = it.cover?.url ?: "",
                                            id = it.bookId
                                        )
                                    }.toMutableList()
                                )
                                // Keyed by the Recommend id rather than the book id, so a later
                                // tap from the same Recommend registers under the same key.
                                PendingReportRegistry.register(
                                    recommend.id.toString(),
                                    recommendShelf
                                )
                                // The reader is told the book was opened from "popup", the same
                                // source tag used by the analytics calls in this dialog.
                                ReaderActivity.Navigator.start(
                                    requireContext(), book.bookId, sourcePage = "popup"
                                )
                                // Without sensor data, both positions are reported as 0.
                                SensorsAnalytics.trackItemClickDefaults(
                                    sensorData?.indexInGroup ?: 0,
                                    sensorData?.indexInPage ?: 0,
                                    recommend.id.toString(),
                                    "popup",
                                    book.bookId.toString()
                                )
                            }
                        }
                        12 -> {
                            if (data is Book) {
                                val book = data
                                // The result arrives later through the view model's streams
                                // observed in onViewCreated.
                                viewModel.addToLibrary(book.bookId)
                                AnalyticsTracker.addBookToWishlist(book.bookId.toString())
                                SensorsAnalytics.trackAddToLibrary(
                                    book.bookId.toString(), book.status.toString(), true, "0"
                                )
                            }
                        }
                    }
                    // Runs after every tap whatever its type; recommend here is the fragment's
                    // property, because the local one ends with the type 1 block.
                    SensorsAnalytics.trackPopupClick(
                        recommend.id.toString(), "1", "init_bookshelf", "",
                        ""
                    )
                }
            })
            // Each visibility change starts or cancels a book show timer tagged "popup".
            setOnBookItemVisibleChangeListener { isOnScreen, sensorData -> // 曝光
                sensorsViewModel.startOrCancelBookShowTimer(isOnScreen, "popup", sensorData)
            }
            // Full visibility, together with the item's position, drives a separate recommend show
            // timer.
            setOnBookItemFullVisibleChangeListener { recommendId, isFullVisible, position -> // 书籍全屏可见
                sensorsViewModel.startOrCancelRecommendShowTimer(
                    recommendId,
                    position,
                    "popup",
                    isFullVisible
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds a plain platform Dialog with the loading theme instead of the default
        // DialogFragment dialog.
        return android.app.Dialog(
            requireContext(),
            R.style.Theme_AppCompat_Dialog_Loading
        )
            .apply {
                setCancelable(false)
                setCanceledOnTouchOutside(true)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the DialogFragment adds the returned root to the dialog
        // itself.
        mBinding = RecommendBooksBinding.bind(inflater.inflate(R.layout.dialog_user_action_type6, container, false))
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose keeps the composite usable, so a recreated view can add new
        // subscriptions.
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog window exists: full width with content height, while the
        // transparent background leaves only the layout's own drawing visible.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the share, 75 percent, at which the tracker reports an item as partially visible.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.attach(mBinding.rvRecommendBookList)
        mBinding.rvRecommendBookList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = controller.adapter
        }
        mBinding.rvRecommendBookList.addItemDecoration(ItemSpacingDecoration())
        // Attaches a snap helper built with center gravity to the horizontal list.
        GravitySnapHelper(
            Gravity.CENTER,
            true
        ).attachToRecyclerView(mBinding.rvRecommendBookList)

        // Builds the models from the Recommend once; after this, the only updates come through
        // setBookIds.
        controller.setData(recommend)


        // Sent on each view creation, so a recreated view reports the popup again.
        SensorsAnalytics.trackPopupShow(
            recommend.id.toString(), "1", "init_bookshelf", "",
            ""
        )
        mBinding.btnClose.setOnClickListener { dismiss() }
        // hide() exposes only the Observable side; each emitted id set is passed to the controller
        // on the main thread.
        disposables.add(
            viewModel.selectedBookIds.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    controller.setBookIds(it)
                }.subscribe()
        )
        // Each emission of the library-added stream shows the R.string.library_book_full toast.
        disposables.add(
            viewModel.libraryAddedSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    ToastUtil.show(requireContext(), getString(R.string.library_book_full))
                }.subscribe()
        )
    }
}
