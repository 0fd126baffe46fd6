/*
 * Shows a non-cancelable comment dialog anchored to the bottom of the screen, with either a score
 * view or a quoted paragraph above the input. newInstance puts the launch values in arguments, and
 * the lazy properties read them back. onViewCreated wires Rx streams: submit clicks are throttled,
 * trimmed and screened by commentRule, text-change events run through their own handlers, and
 * results from the comment and score view models are observed on the main thread.
 * updateSubmitState derives the submit button's enabled state and alpha from the text, type, score
 * and rating. ScoreSubmitListener completes a score submission.
 */
package app.framework.common.ui.bookdetail

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.cozyread.app.R
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import io.reactivex.functions.Consumer
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.ui.binding.ChapterCommentsBinding
import group.deny.app.util.ViewUtils
import resource.ResourceStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import com.google.android.play.core.assetpacks.ToastUtil

class CommentDialogFragment :
    DialogFragment() {

    /**
     * Falls back to 1 when there are no arguments or no key. Type 1 turns on the score view wiring
     * in onViewCreated and the stricter submit rule.
     */
    val type: Int by lazy { arguments?.getInt("type", 1) ?: 1 }
    val bookId: Int by lazy { arguments?.getInt("book_id", 0) ?: 0 }
    val chapterId: Int by lazy { arguments?.getInt("chapter_id", 0) ?: 0 }
    val chapterCode: Int by lazy { arguments?.getInt("chapter_code", 0) ?: 0 }
    val indexOfParagraph: Int by lazy { arguments?.getInt("index_of_paragraph", 0) ?: 0 }
    /**
     * An empty value selects the score view, and a non-empty one selects the quoted paragraph (see
     * onViewCreated).
     */
    val chapterParagraphText: String by lazy { arguments?.getString("chapter_paragraph_text") ?: "" }
    /**
     * ScoreSubmitListener invokes this on success with the chapter id and paragraph index.
     */
    var callback: OnValuesChangedListener? = null
    /**
     * updateSubmitState compares this to the current rating. A value of 0 together with type 1
     * selects the stricter enable rule.
     */
    var score: Int = 0

    private val disposables = CompositeDisposable()

    /**
     * Scoped to this fragment. ScoreSubmitListener calls submitComment on it, and onViewCreated
     * observes its commentSubject.
     */
    val commentViewModel by lazy {
        ViewModelProvider(this, CommentEditViewModel.CommentEditViewModelFactory()).get(CommentEditViewModel::class.java)
    }

    private val scoreViewModel by lazy {
        ViewModelProvider(this, ScoreViewModel.Factory()).get(ScoreViewModel::class.java)
    }

    lateinit var binding: ChapterCommentsBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside touches do not close the dialog, so it closes through dismiss()
        // calls such as the close button's.
        val dialog = Dialog(requireContext(), R.style.InputDialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without a parent, so its size comes from the window layout set in
        // onStart.
        binding = ChapterCommentsBinding.bind(layoutInflater.inflate(R.layout.dialog_comment_edit, null, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart. Here it is stretched to full width with wrap-content
        // height and pinned to the bottom, above the keyboard.
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
        }
        // Focus must be on the input before the keyboard is toggled, so that typed keys reach it.
        binding.commentEditInput.requestFocus()
        ViewUtils.toggleSoftKeyboard(binding.commentEditInput, true)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.scoreView.visibility = if (chapterParagraphText.isEmpty()) View.VISIBLE else View.GONE
        binding.chaptersParagraphContent.visibility = if (chapterParagraphText.isNotEmpty()) View.VISIBLE else View.GONE
        binding.chaptersParagraphContent.text = chapterParagraphText

        binding.commentEditClose.clicks()
            .doOnNext {
                dismiss()
            }
            .subscribe()

        // throttleFirst lets only the first tap through in each 400 ms window. The filter drops
        // any trimmed text that commentRule matches in full, and shows a toast. For example,
        // "12345" is rejected, while "nice" and "" pass.
        binding.commentEditSubmit.clicks()
            .throttleFirst(400L, TimeUnit.MILLISECONDS)
            .map { binding.commentEditInput.text.toString().trim() }
            .filter { text ->
                if (commentRule.matches(text)) {
                    ToastUtil.show(context, context?.getString(R.string.message_comment_error_rule))
                    false
                } else {
                    true
                }
            }
            .doOnNext(Consumer(CommentDialogFragmentEnsureViewsAndSubscribeClosure4(this)))
            .subscribe()

        // The count follows the text, which is cut back to 500 characters.
        binding.commentEditInput.afterTextChangeEvents()
            .doOnNext(Consumer(CommentDialogFragmentEnsureViewsAndSubscribeClosure5(this)))
            .filter(CommentDialogFragmentEnsureViewsAndSubscribeClosure6::invoke)
            .doOnNext(Consumer(CommentDialogFragmentEnsureViewsAndSubscribeClosure7(this)))
            .subscribe()

        // Each result re-enables the submit button and the input before the closure runs, matching
        // ScoreSubmitListener.onError.
        val commentSubject = commentViewModel.commentSubject
        val result = commentSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                binding.commentEditSubmit.isEnabled = true
                binding.commentEditInput.isEnabled = true
            }
            .subscribe(Consumer(CommentDialogFragmentEnsureViewsAndSubscribeResultClosure2(this)))
        disposables.add(result)

        // Only type 1 binds the score view to this book and view model. Each rating change
        // recomputes the submit state.
        if (type == 1) {
            binding.scoreView.setBookId(bookId)
            binding.scoreView.setViewModel(scoreViewModel)
            binding.scoreView.setOnScoreChangeListener { _, _ ->
                updateSubmitState(this)
            }
        }

        // This is observed for every type, although the score view is wired only for type 1.
        val scoreResult = scoreViewModel.scoreResult
        disposables.add(
            scoreResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(Consumer(CommentDialogFragmentEnsureViewsAndSubscribeClosure9(this)))
                .subscribe()
        )
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        /**
         * matches() needs the whole string to fit one branch: all digits, a token repeated four or
         * more times in a row, five or more leading digits, or three or more consecutive
         * whitespace characters on one line.
         */
        val commentRule: Regex = Regex("(?:^\\d+$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)")

        internal fun updateSubmitState(fragment: CommentDialogFragment) {
            fragment.binding.apply {
                // Type 1 with no accepted score yet: submit is enabled once there is text, or else
                // once a rating other than 0 is chosen, but shows ready (alpha 1, which the submit
                // closure reads) only with both.
                if (fragment.score == 0 && fragment.type == 1) {
                    // Example with score 0 and type 1: text "ok" with rating 0 gives enabled and
                    // alpha 0.3. Text "" with rating 3 also gives enabled and alpha 0.3. Text "ok"
                    // with rating 3 gives enabled and alpha 1.0. Text "" with rating 0 gives
                    // disabled.
                    commentEditSubmit.isEnabled = commentEditInput.text?.trim()?.length.let { if (it != null && it > 0) true else fragment.binding.scoreView.binding.storyDevelopmentRating.rating.toInt() != fragment.score }
                    commentEditSubmit.alpha = if ((commentEditInput.text?.trim()?.length ?: 0) == 0 || fragment.binding.scoreView.binding.storyDevelopmentRating.rating.toInt() == fragment.score
                    ) {
                        0.3f
                    } else {
                        1.0f
                    }
                } else {
                    // Here the button stays enabled even with empty text, and only the alpha
                    // reflects whether text exists.
                    commentEditSubmit.isEnabled = true
                    commentEditSubmit.alpha = if ((commentEditInput.text?.trim()?.length ?: 0) == 0) 0.3f else 1.0f
                }
            }
        }

        /**
         * The keys must match the ones the lazy properties read. Their put order does not matter.
         */
        fun newInstance(type: Int, bookId: Int, chapterId: Int, chapterCode: Int, indexOfParagraph: Int, paragraphText: String): CommentDialogFragment {
            return CommentDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putInt("book_id", bookId)
                    putInt("chapter_id", chapterId)
                    putInt("index_of_paragraph", indexOfParagraph)
                    putInt("chapter_code", chapterCode)
                    putString("chapter_paragraph_text", paragraphText)
                }
            }
        }

        /**
         * Type 1 with no chapter and an empty paragraph, so the score view is shown.
         */
        fun newInstance(bookId: Int): CommentDialogFragment {
            return newInstance(1, bookId, 0, 0, 0, "")
        }
    }
}
