/*
 * Shows a paged, sortable list of one book's comments and lets the user like, report, delete and
 * add comments. The book id is read from the "book_id" argument in onAttach and is the view
 * model's key, so it must be set before mViewModel is first used. onViewCreated connects the list,
 * the sort popup, pull-to-refresh and the buttons to the view model. A sort change, a
 * pull-to-refresh or a successful login for a report reloads from page 0 with the current
 * sortType. Results come back through the view model's subjects, observed on the main thread and
 * registered with the fragment's disposable helpers. Likes go through voteClickSubject so that
 * they are throttled.
 */
package app.framework.common.ui.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.CommentDialogFragment
import app.framework.common.ui.settings.CommonTwoDialog
import app.framework.common.widgets.DefaultStateHelper
import com.cozyread.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.comment.model.Comment
import app.ui.binding.BookDetailBinding
import group.deny.goodbook.common.config.DimenUtils
import group.deny.highlight.HighlightHolder
import app.highlight.Gravity
import app.highlight.HighlightParams
import io.reactivex.internal.functions.Functions
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import app.model.Book
import org.json.JSONObject
import resource.ResourceStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import errors.StatusCodeConverter
import com.google.android.play.core.assetpacks.ToastUtil

/**
 * Shows all comments of the book whose id is passed as "book_id".
 */
class CommentFragment : BaseBindingFragment<BookDetailBinding>(), ScreenAutoTracker {
    /**
     * Set from the arguments in onAttach and parsed with toInt when the view model is created and
     * when the add-comment dialog opens, so it must be numeric by then; an empty string would
     * throw NumberFormatException.
     */
    var bookId: String = ""
    /**
     * 1 means "liked" and 0 means "latest", matching the label and popup code below. It is copied
     * into mViewModel.sortType before each reload from page 0.
     */
    internal var sortType = 1
    internal var book: Book? = null
    internal lateinit var stateHelper: DefaultStateHelper
    // The total of the last page, which the list and delete closures show.
    internal var commentTotal = 0
    private var currentPosition = 0
    /**
     * A new holder is built on every click of the sort control, replacing the previous one.
     */
    private lateinit var mPopWindow: HighlightHolder

    /**
     * The adapter is created once and lives as long as the fragment, not the view, which is why
     * onViewCreated clears its data again.
     */
    internal val mAdapter: CommentListAdapter by lazy {
        CommentListAdapter().apply {
            data.clear()
        }
    }

    /**
     * Created lazily on first access, so the factory sees bookId only after onAttach has filled it
     * in.
     */
    val mViewModel by viewModels<CommentViewModel> {
        CommentViewModel.CommentViewModelFactory(
            bookId.toInt()
        )
    }

    /**
     * attachToRoot is false, so the fragment manager adds the view to the container itself.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): BookDetailBinding {
        return BookDetailBinding.bind(
            inflater.inflate(
                R.layout.book_comment_list_frag,
                container,
                false
            )
        )
    }

    /**
     * Set to true whenever a reload from page 0 starts because of a sort change or a
     * pull-to-refresh.
     */
    internal var needsRefresh = true
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 666 is the request code passed to checkLogin for the report button, so only that flow
        // triggers this reload.
        if (requestCode == 666) {
            if (resultCode == Activity.RESULT_OK) {
                // The old rows are dropped first so they don't stay visible while page 0 loads
                // with the current sort.
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
                mViewModel.page = 0
                mViewModel.sortType = sortType
                mViewModel.loadComments()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Falls back to an empty string when the argument is missing.
        bookId = arguments?.getString("book_id") ?: ""
    }

    /**
     * The vote is only queued after checkUserOfficial lets the action run. It goes through
     * voteClickSubject rather than straight to voteComment, so the one-second throttle below
     * applies.
     */
    fun addLike(position: Int, comment: Comment) {
        checkUserOfficial { CommentFragmentAddLike(this, position, comment).invoke() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears rows kept from an earlier view, because the adapter outlives the view.
        mAdapter.data.clear()
        with(mBinding) {
            commentListRefresh.setScollUpChild(commentListRv)
            commentListRv.adapter = mAdapter
            commentListRv.layoutManager = LinearLayoutManager(context)
            // A row's report and delete buttons open their dialogs; any other child click is a like.
            mAdapter.setOnItemChildClickListener { _, child, position ->
                val comment = mAdapter.data[position]
                when (child?.id) {
                    // Reporting needs a login under request code 666. After a successful login,
                    // onActivityResult reloads the list.
                    R.id.comment_report -> checkLogin(666, action = CommentFragmentShowCommentReportDialogClosure(this@CommentFragment, comment.commentId))
                    // Deleting asks for confirmation first. The confirm closure is given the row
                    // position and the comment that were captured at click time.
                    R.id.comment_delete -> CommonTwoDialog.newInstance(getString(R.string.comment_delete_title), getString(R.string.comment_delete_desc), rightContent = getString(R.string.delete_cap))
                        .apply { onConfirm = CommentFragmentEnsureViewClosure1x1x1(this@CommentFragment, position, comment) }
                        .show(childFragmentManager, "DeleteCommentDialog")
                    else -> addLike(position, mAdapter.data[position])
                }
            }
            // Load-more calls loadComments without resetting the page, so it continues from the
            // view model's current page.
            mAdapter.setOnLoadMoreListener(
                { mViewModel.loadComments() },
                commentListRv
            )

            // The header label starts from the current sortType: 1 shows "liked" and anything else
            // shows "latest".
            rightSelect.text =
                if (sortType == 1) resources.getString(R.string.comment_liked) else resources.getString(
                    R.string.comment_latest
                )

            // Retry reloads with whatever page and sort the view model currently holds.
            stateHelper =
                DefaultStateHelper(commentListState).apply {
                    observeLifecycle(viewLifecycleOwner)
                    setEmptyContent(
                        R.drawable.ic_book_detail_comment_empty,
                        getString(R.string.there_is_nothing)
                    )
                    showErrorWithRetry(
                        getString(R.string.something_went_wrong)
                    ) { mViewModel.loadComments() }
                }
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.CollapsedAppBar)

            topPanel.addOnOffsetChangedListener(CommentAppBarStateListener(this@CommentFragment))

            // On each click, the arrow icon is marked selected, a fresh popup is built and shown,
            // and onDismissCallback unselects the icon when the popup closes.
            mDisposables.add(
                sortRightLl.clicks().subscribe {
                    mBinding.rightSelectIc.isSelected = true
                    mPopWindow =
                        HighlightHolder(this@CommentFragment).apply {
                            // Highlighting is turned off and the back press is intercepted, so
                            // back closes the popup.
                            highlightImpl.setEnableHighlight(false)
                            highlightImpl.setInterceptBackPressed(true)
                            addBlock {
                                HighlightParams().apply {
                                    // The order matters: index 0 is "liked" (sortType 1) and index
                                    // 1 is "latest" (sortType 0), and the click handler maps
                                    // indexes to sort types on that basis.
                                    val list = arrayListOf(
                                        resources.getString(R.string.comment_liked),
                                        resources.getString(R.string.comment_latest)
                                    )
                                    targetView = mBinding.sortRightLl
                                    layoutInflater.inflate(
                                        R.layout.ranking_pop_select_right,
                                        null
                                    ).apply {
                                        findViewById<LinearLayout>(R.id.ranking_pop_view)?.let { ll ->
                                            ll.removeAllViews()
                                            list.forEachIndexed { index, s ->
                                                val tv =
                                                    layoutInflater.inflate(
                                                        R.layout.ranking_pop_item_tab,
                                                        ll,
                                                        false
                                                    ) as TextView
                                                // The last entry gets 20 dp of bottom padding
                                                // instead of 10; with two entries, that is "latest".
                                                if (index == list.size - 1) {
                                                    tv.setPadding(0, DimenUtils.dp2px(10), 0, DimenUtils.dp2px(20))
                                                } else {
                                                    tv.setPadding(0, DimenUtils.dp2px(10), 0, DimenUtils.dp2px(10))
                                                }

                                                tv.text = s
                                                // Colours the entry for the current sort with the
                                                // accent colour. If sortType were neither 0 nor 1,
                                                // both entries would keep their layout colour.
                                                if (sortType == 1) {
                                                    if (index == 0) {
                                                        tv.setTextColor(sortTextColor(true))
                                                    } else {
                                                        tv.setTextColor(sortTextColor(false))
                                                    }
                                                }
                                                if (sortType == 0) {
                                                    if (index == 0) {
                                                        tv.setTextColor(sortTextColor(false))
                                                    } else {
                                                        tv.setTextColor(sortTextColor(true))
                                                    }
                                                }
                                                // The position is taken from indexOfChild. This
                                                // matches the loop index because the views are added
                                                // in order after removeAllViews.
                                                tv.setOnClickListener { clicked ->
                                                    if (ll.indexOfChild(clicked) == 0) {
                                                        // The order matters: sortType, the label and
                                                        // needsRefresh are set, then the page is reset and
                                                        // the sort is copied to the view model before
                                                        // loadComments runs, so the request uses page 0 and
                                                        // the new sort.
                                                        sortType = 1
                                                        mBinding.rightSelect.text =
                                                            resources.getString(R.string.comment_liked)
                                                        needsRefresh = true
                                                        mViewModel.page = 0
                                                        mViewModel.sortType = sortType
                                                        mViewModel.loadComments()
                                                        (ll[0] as TextView).setTextColor(
                                                            ContextCompat.getColor(
                                                                requireContext(),
                                                                R.color.colorAccent
                                                            )
                                                        )
                                                        (ll[1] as TextView).setTextColor(
                                                            ContextCompat.getColor(
                                                                requireContext(),
                                                                R.color.color_333333
                                                            )
                                                        )
                                                    } else {
                                                        // Same steps as the other branch, with sortType 0
                                                        // and the colours swapped.
                                                        sortType = 0
                                                        mBinding.rightSelect.text =
                                                            resources.getString(R.string.comment_latest)
                                                        needsRefresh = true
                                                        mViewModel.page = 0
                                                        mViewModel.sortType = sortType
                                                        mViewModel.loadComments()
                                                        (ll[0] as TextView).setTextColor(
                                                            ContextCompat.getColor(
                                                                requireContext(),
                                                                R.color.color_333333
                                                            )
                                                        )
                                                        (ll[1] as TextView).setTextColor(
                                                            ContextCompat.getColor(
                                                                requireContext(),
                                                                R.color.colorAccent
                                                            )
                                                        )
                                                    }
                                                }
                                                ll.addView(tv)
                                            }
                                        }
                                    }.apply {
                                        // Anchors to the inflated popup view itself and places it
                                        // left and centred relative to sortRightLl, 13 dp from it.
                                        anchorView = this
                                        gravities.run { clear(); addAll(Gravity.Left + Gravity.Center) }
                                        offsets = group.deny.highlight.MarginOffset(
                                            0,
                                            DimenUtils.dp2px(13),
                                            0,
                                            11
                                        )
                                    }
                                }
                            }
                            highlightImpl.onDismissCallback = { mBinding.rightSelectIc.isSelected = false }
                        }
                    mPopWindow.highlightImpl.show()
                }
            )

            mDisposables.add(
                addComment.clicks().subscribe({
                    checkUserOfficial {
                        CommentDialogFragment.newInstance(this@CommentFragment.bookId.toInt()).let {
                            it.show(childFragmentManager, "CommentDialogFragment")
                        }
                    }
                })
            )
            // Pull-to-refresh restarts at page 0 with the current sort. needsRefresh is set here
            // after loadComments is called.
            addDisposables(
                commentListRefresh.refreshes().doOnNext({
                    mViewModel.page = 0
                    mViewModel.sortType = sortType
                    mViewModel.loadComments()
                    needsRefresh = true
                }).subscribe()
            )

            // Each book emission is stored in book and its name becomes the collapsing toolbar
            // title before the closure handles it.
            addDisposables(
                mViewModel.bookSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext({ book = it }).doOnNext({ collapsingToolbarLayout.title = it.name })
                    .doOnNext(Consumer(CommentFragmentEnsureSubscribeBookClosure2(this@CommentFragment))).subscribe()
            )

            addDisposables(
                mViewModel.commentListSubject.hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer(CommentFragmentEnsureSubscribeCommentListClosure(this@CommentFragment)))
            )

            // A successful vote passes the pair's two parts to mAdapter.setData. An error shows a
            // toast with the message from StatusCodeConverter, and other statuses are ignored.
            addDisposables(
                mViewModel.voteResultSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext({ resource ->
                        when (val status = resource.status) {
                            is ResourceStatus.Success -> {
                                resource.data?.let { mAdapter.setData(it.first, it.second) }
                            }
                            is ResourceStatus.Error -> {
                                ToastUtil.show(context, StatusCodeConverter.getErrorMessage(requireContext(), status.message, status.code))
                            }
                            else -> {
                            }
                        }
                    }).subscribe()
            )

            // Taps reach voteComment only through voteClickSubject, so the timed operator here
            // applies to every like. The window is 1000 ms.
            addDisposables(
                mViewModel.voteClickSubject.hide()
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(Consumer(CommentFragmentEnsureSubscribeClickVoteProofreadClosure(this@CommentFragment)))
                        .doOnNext({ mViewModel.voteComment(it.first, it.second) }).subscribe()
            )

            // Shows the description from a successful result, or the converted error message on
            // failure.
            addDisposable {
                mViewModel.resultSubject.hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        when (it.status) {
                            is ResourceStatus.Success -> {
                                ToastUtil.show(requireContext(), it.data?.desc)
                            }
                            is ResourceStatus.Error -> {
                                ToastUtil.show(
                                    context,
                                    StatusCodeConverter.getErrorMessage(requireContext(), it.status.message, it.status.code)
                                )
                            }
                            else -> {

                            }
                        }
                    }
            }

            // Each rating event is handled by the delete-message closure on the main thread.
            addDisposables(
                mViewModel.ratingSubject.hide().observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(Consumer(CommentFragmentEnsureSubscribeDeleteMessageClosure(this@CommentFragment))).subscribe()
            )
        }
    }

    /**
     * Returns the accent colour for the selected sort entry and color_333333 for the other. It
     * needs an attached context because of requireContext.
     */
    fun sortTextColor(selected: Boolean): Int {
        return if (selected) ContextCompat.getColor(requireContext(), R.color.colorAccent)
        else ContextCompat.getColor(requireContext(), R.color.color_333333)
    }

    /**
     * Screen name reported to the analytics tracker.
     */
    override fun getScreenUrl(): String {
        return  "comment_all"
    }

    override fun getTrackProperties(): JSONObject {
        return  JSONObject().apply {
            // The escaped dollar sign makes the key the literal text "$title".
            put("\$title" , "comment_all")
        }
    }

    internal val viewModel get() = mViewModel

    companion object {
        const val DEAULT_SORT = 0

        /**
         * Stores the id under "book_id", the key onAttach reads.
         */
        fun newInstance(bookId: String) = CommentFragment().apply { arguments = Bundle().apply { putString("book_id", bookId) } }

    }
}
