/*
 * Shows a rating dialog for one book, sized to most of the screen width. The book id comes from
 * the "book_id" argument and is handed, together with a fragment-scoped ScoreViewModel, to the
 * ScoreView in the layout. Score changes switch the submit button on or off. Submit asks the score
 * view to save and closes the dialog on success, while cancel closes it at once.
 */
package app.framework.common.ui.reader.dialog.end

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.bookdetail.ScoreViewModel
import app.framework.common.ui.bookdetail.ScoreView
import com.cozyread.app.R
import app.ui.binding.RateDialogBinding

class RateDialog : DialogFragment() {
    lateinit var mBinding: RateDialogBinding
    /**
     * Built lazily on first access, which happens in onViewCreated, and scoped to this fragment.
     */
    private val mScoreViewModel by lazy {
        ViewModelProvider(this, ScoreViewModel.Factory()).get(ScoreViewModel::class.java)
    }
    private val mBookId by lazy {
        // A missing argument bundle falls back to DEFAULT_BOOK_ID, and a bundle without the key
        // also yields 0 from getInt.
        arguments?.getInt("book_id") ?: DEFAULT_BOOK_ID
    }

    companion object {
        const val DEFAULT_BOOK_ID = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(
        requireContext(),
        R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = RateDialogBinding.bind(
            inflater.inflate(R.layout.end_rate_frag, null, false)
        )
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = requireContext().resources.displayMetrics
        // Done in onStart because the dialog window exists by then; for example, a 1080 px wide
        // screen gives 896 px.
        dialog?.window?.setLayout(
            (displayMetrics.widthPixels * 0.83).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.bookScore.setBookId(mBookId)
        mBinding.bookScore.setViewModel(mScoreViewModel)
        // Submit is only enabled while the score view is shown and a rating above zero is set.
        mBinding.bookScore.setOnScoreChangeListener { _, _ ->
            mBinding.rateSubmit.isEnabled =
                mBinding.bookScore.isVisible && mBinding.bookScore.starView.rating.toInt() > 0
        }
        // Allowing state loss avoids the exception a plain dismiss would throw after the state has
        // been saved.
        mBinding.rateCancel.setOnClickListener { dismissAllowingStateLoss() }
        // Submit sends the rating through the score view and its view model, and closes once it is saved.
        mBinding.rateSubmit.setOnClickListener {
            mBinding.bookScore.submit(object : ScoreView.SubmitListener {
                override fun onSuccess() = dismissAllowingStateLoss()
                // On failure the dialog stays open so the user can retry or cancel.
                override fun onError() {}
            }, true)
        }
    }
}
