/*
 * A bottom-anchored dialog fragment that shows a paged list of comments and wires the comment
 * input, the submit button and each row's like, report and delete controls. Creation arguments are
 * read lazily into fields, which build the RequestCommentModel handed to CommentsViewModel's
 * factory. onViewCreated turns clicks and text changes into Rx streams and subscribes to the view
 * models' subjects on the main thread, collecting every subscription in disposables. Likes and
 * reports go through requireLoginThen, and a successful login result clears the list and reloads
 * it from page 0.
 */
package app.framework.common.ui.reader.dialog.comment

import com.google.android.play.core.assetpacks.ToastUtil

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingDialogFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.CommentEditViewModel
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.login.LoginActivity
import app.framework.common.widgets.DefaultStateHelper
import com.cozyread.app.R
import app.ui.binding.CommentDialogBinding
import app.comment.model.Comment
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import android.content.DialogInterface
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.textChanges
import app.framework.common.ui.comment.CommentListAdapter as CommentsListAdapter

class CommentsListDialog : BaseBindingDialogFragment<CommentDialogBinding>() {
    /**
     * Assigned only in onViewCreated, so any closure reading it through mStateHelper before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var stateHelper: DefaultStateHelper
    lateinit var commentHandler: CommentPositionListener
    /**
     * Reading this reads mBookId, mType, mChapterId and mIndexOfParagraph, so arguments must
     * already be set; the values are fixed at first access and later argument changes are not
     * seen.
     */
    private val requestCommentModel by lazy {
        RequestCommentModel(mBookId, mType, chapterId = mChapterId, indexOfParagraph = mIndexOfParagraph)
    }
    /**
     * Scoped to this fragment by ViewModelProvider(this, ...), so it survives configuration
     * changes of this dialog and is separate from any activity-level instance.
     */
    private val mCommentViewModel by lazy {
        ViewModelProvider(this, CommentEditViewModel.CommentEditViewModelFactory()).get(CommentEditViewModel::class.java)
    }

    /**
     * The factory only sees requestCommentModel when the view model is first created; a retained
     * instance keeps the request it was built with.
     */
    val mViewModel by lazy {
        ViewModelProvider(this,
            CommentsViewModel.CommentsViewModelFactory(requestCommentModel)).get(CommentsViewModel::class.java)
    }

    val mAdapter: CommentsListAdapter by lazy(CommentsListDialogMAdapterClosure2)
    /**
     * Both a null arguments bundle and a missing key yield 0, so an id of 0 cannot be told apart
     * from an absent one.
     */
    val mBookId by lazy { arguments?.getInt(KEY_BOOK_ID, 0) ?: 0 }
    val mType by lazy { arguments?.getInt(KEY_TYPE, 0) ?: 0 }
    val mChapterId by lazy { arguments?.getInt(KEY_CHAPTER_ID, 0) ?: 0 }
    private val mChapterCode by lazy { arguments?.getInt(KEY_CHAPTER_CODE, 0) ?: 0 }
    val mIndexOfParagraph by lazy { arguments?.getInt(KEY_ONDEX_OF_PARAGRAPH, 0) ?: 0 }
    lateinit var dialogHelper: CommentPositionListener

    /**
     * onActivityResult's parameter has the same name and shadows this field, so that method tests
     * the parameter and never reads this value.
     */
    var requestCode = 0

    /** The reader hears of a comment posted on a paragraph and of the dialog closing. */
    var commentListener: CommentPostedListener? = null
    /**
     * Called after super.onDismiss, on every dismissal, including the close button.
     */
    var dismissListener: (() -> Unit)? = null

    // The dialog's closures read its state under these names.
    val commentPostedListener get() = commentListener
    val type get() = mType
    val bookId get() = mBookId
    val chapterId get() = mChapterId
    val chapterCode get() = mChapterCode
    val indexOfParagraph get() = mIndexOfParagraph
    val viewModel get() = mViewModel
    val commentViewModel get() = mCommentViewModel
    val commentsAdapter get() = mAdapter
    val mStateHelper get() = stateHelper

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): CommentDialogBinding {
        return CommentDialogBinding.bind(inflater.inflate(R.layout.dialog_comment_list, container, false))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With cancel and outside-touch both disabled, neither the back key nor a tap outside
        // closes the dialog; only dismiss() does, as the close button calls it.
        val dialog = Dialog(requireContext(), R.style.BottomSheetEditStyle)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only type 2 gets the send-comments title; every other value, including the default 0,
        // gets the loading title.
        if (mType == 2) mBinding.titleView.text = resources.getString(R.string.reader_setting_send_comments)
        else mBinding.titleView.text = resources.getString(R.string.dialog_comment_loading_des)
        val stateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            observeLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retry calls the same loadComments as paging, so a failed page is requested again
            // rather than restarting from the first.
            showErrorWithRetry(getString(R.string.something_went_wrong)) { _ ->
                mViewModel.loadComments()
            }
        }
        // The local val shadows the field, so this line is what makes the helper visible to the
        // closures.
        this.stateHelper = stateHelper
        mBinding.closeButton.setOnClickListener { dismiss() }

        mBinding.commentList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }
        // Each load-more request asks the view model for its next page; the page counter lives in
        // mViewModel and is only reset in onActivityResult.
        mAdapter.setOnLoadMoreListener({
            mViewModel.loadComments()
        }, mBinding.commentList)

        val etCommentSubscribe = mBinding.etComment.textChanges()
            .doOnNext(CommentsListDialogEnsureViewsEtCommentSubscribeClosure(this))
        disposables.add(etCommentSubscribe.subscribe())

        val commentClicked = mBinding.etComment.clicks()
            .doOnNext(CommentsListDialogEnsureViewsCommentClickedClosure(this))
        disposables.add(commentClicked.subscribe())

        val etCommentTextChangeEvent = mBinding.etComment.afterTextChangeEvents().filter(CommentsListDialogEnsureViewsEtCommentTextChangeEventClosure)
            .doOnNext(CommentsListDialogEnsureViewsEtCommentTextChangeEventClosure2)
        disposables.add(etCommentTextChangeEvent.subscribe())

        // throttleFirst lets the first tap through and drops taps for the next 400 ms: taps at 0,
        // 150 and 450 ms pass at 0 and 450. The map, filter and doOnNext closures then run in that
        // order on each tap that passes.
        val btnSubmitClicks = mBinding.btnSubmit.clicks().throttleFirst(400L, TimeUnit.MILLISECONDS)
            .map(CommentsListDialogEnsureViewsBtnSubmitClicksClosure(this))
            .filter(CommentsListDialogEnsureViewsBtnSubmitClicksClosure2(this))
            .doOnNext(CommentsListDialogEnsureViewsBtnSubmitClicksClosure3(this))
        disposables.add(btnSubmitClicks.subscribe())

        mAdapter.setOnItemChildClickListener { adapter, v, position ->
            val item = adapter.data[position] as Comment
            when (v?.id) {
                R.id.comment_item_like_num -> {
                    val connectivityManager = requireContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    // activeNetworkInfo is null with no network, so offline taps only show a toast
                    // and never reach the login check.
                    val isConnected: Boolean = activeNetworkInfo != null && activeNetworkInfo.isConnected
                    if (!isConnected) {
                        ToastUtil.show(context, getString(R.string.no_network))
                    } else {
                        requireLoginThen {
                            // The same Pair feeds the clickVoteProofread stream below, which marks
                            // the row before any server result arrives.
                            mViewModel.clickVoteSubject.onNext(Pair(position, item))
                        }
                    }
                }
                R.id.comment_report -> {
                    // The report closure gets only the commentId, and runs only when a user id is
                    // present.
                    requireLoginThen(CommentsListDialogShowCommentReportDialogClosure(this, item.commentId))
                }
                R.id.comment_delete -> {
                    val title = getString(R.string.comment_delete_title)
                    val desc = getString(R.string.comment_delete_desc)
                    val negative = getString(R.string.cancel_cap)
                    val positive = getString(R.string.delete_cap)
                    // NormalDialog receives its texts under the "dia_" keys; shown via
                    // childFragmentManager, it belongs to this dialog, and its positive listener
                    // gets both the position and the item.
                    val dialog = NormalDialog()
                    val bundle = Bundle()
                    bundle.putString("dia_title", title)
                    bundle.putString("dia_desc", desc)
                    bundle.putString("dia_negative", negative)
                    bundle.putString("dia_positive", positive)
                    dialog.arguments = bundle
                    dialog.positiveListener = CommentsListDialogEnsureViewsClosure5x1(this, position, item)
                    dialog.show(childFragmentManager, null)
                }
            }
        }

        // hide() exposes the subjects as plain Observables so these subscribers cannot push into
        // them; observeOn moves each closure onto the main thread, where views may be touched.
        val commentResult = mViewModel.commentsSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(CommentsListDialogEnsureSubscribeCommentResultClosure(this))
        disposables.add(commentResult.subscribe())

        val result = mCommentViewModel.commentSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(CommentsListDialogEnsureSubscribeResultClosure(this))
        // Besides the doOnNext closure, a separate consumer closure handles each emission.
        disposables.add(result.subscribe(CommentsListDialogEnsureSubscribeResultClosure2(this)))

        val voteResult = mViewModel.voteResultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(CommentsListDialogEnsureSubscribeVoteResultClosure(this))
        disposables.add(voteResult.subscribe())

        // Marks the clicked comment as voted and refreshes its row
        val clickVoteProofread = mViewModel.clickVoteSubject.hide()
            .throttleFirst(1000L, TimeUnit.MICROSECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { (position, comment) ->
                comment.pinned = true
                // The time unit is microseconds, so the throttle window is 1000 µs, or 1 ms, and
                // taps even 50 ms apart both pass. Setting pinned mutates the Comment held in the
                // adapter's list, and notifyItemChanged redraws only that row.
                mAdapter.notifyItemChanged(position)
            }
        disposables.add(clickVoteProofread.subscribe())

        val reportResult = mViewModel.reportSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(reportResult.subscribe(CommentsListDialogEnsureSubscribeReportResultClosure(this)))

        val deleteMessage = mViewModel.paragraphSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(CommentsListDialogEnsureSubscribeDeleteMessageClosure(this))
        disposables.add(deleteMessage.subscribe())
    }

    override fun onResume() {
        super.onResume()
        // Checked on each resume, so returning from the login screen updates the input. Per the
        // Android View docs, setting isFocusable to false also clears focusable-in-touch-mode.
        if (RepositoryProvider.isLoggedIn()) {
            mBinding.etComment.isFocusable = true
            mBinding.etComment.isFocusableInTouchMode = true
        } else {
            mBinding.etComment.isFocusable = false
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Full width, content height, bottom gravity and a transparent window background make
            // the dialog sit as a sheet at the bottom of the screen.
            if (window != null) {
                dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialog?.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
                dialog?.window?.setGravity(Gravity.BOTTOM)
            }
        }
    }

    fun requireLoginThen(action: () -> Unit) {
        // A user id above 0 counts as logged in; otherwise login starts with request code 2020 and
        // the action is dropped, not replayed after login.
        if (RepositoryProvider.getUserId() > 0) action()
        else requireContext().let {
            startActivityForResult(Intent(it, LoginActivity::class.java), 2020)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled login, or any other request code, leaves the list untouched.
        if (requestCode == 2020 && resultCode == Activity.RESULT_OK) {
            // The adapter is emptied before page is reset to 0, so the reload fills an empty list
            // instead of appending duplicates of the first page.
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            mViewModel.run {
                page = 0
                loadComments()
            }
        }
    }

    companion object {
        const val KEY_BOOK_ID = "book_id"
        const val KEY_TYPE = "type"
        const val KEY_CHAPTER_ID = "chapter_id"
        const val KEY_CHAPTER_CODE = "chapter_code"
        const val KEY_ONDEX_OF_PARAGRAPH = "index_of_paragraph"

        /**
         * All five ints are stored under the companion keys, and the lazy fields read them back
         * with a default of 0.
         */
        fun newInstance(type: Int, bookId: Int, chapterId: Int, chapterCode: Int, indexOfParagraph: Int) =
            CommentsListDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TYPE, type)
                    putInt(KEY_BOOK_ID, bookId)
                    putInt(KEY_CHAPTER_ID, chapterId)
                    putInt(KEY_CHAPTER_CODE, chapterCode)
                    putInt(KEY_ONDEX_OF_PARAGRAPH, indexOfParagraph)
                }
            }

        // Matches low-quality input: only digits, a chunk repeated four or more times,
        // five or more digits in a row, or three or more whitespace characters in a row
        val INVALID_COMMENT_REGEX = "(?:^\\d+\$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)".toRegex()
    }
}
