/*
 * Shows a centered, non-cancelable dialog for picking a comment report type. onCreateDialog builds
 * the bare dialog, and onCreateView inflates the layout into mBinding. onViewCreated then hands
 * the close button, the type radio group and the report button to listener objects, each given
 * this fragment. onStart sizes the window once it exists, and the other lifecycle overrides
 * forward events to the analytics tracker.
 */
package app.framework.common.ui.comment.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.bookdetail.DispatchingClickListener
import app.ui.binding.BookReportBinding
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class CommentReportDialog : DialogFragment() {

    /**
     * Set only in onCreateView; because it is lateinit, reading it before the view is created
     * throws.
     */
    lateinit var mBinding: BookReportBinding

    // Maps each report option's view id to the issue type code it stands for.
    val _issueType: Map<Int, Int> by lazy {
        mapOf(
            R.id.comment_report_type1 to 1,
            R.id.comment_report_type2 to 2,
            R.id.comment_report_type3 to 3,
            R.id.comment_report_type4 to 100,
        )
    }

    /**
     * Stays null until a caller assigns it, so anything invoking it must handle the null case.
     */
    var issueSelectedCallback: ((Int)->Unit)? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading)
        // Both back press and outside taps are disabled, so the dialog does not close through the
        // usual user dismissal gestures.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's XML layout params are not applied; onStart sets
        // the window size instead.
        mBinding = BookReportBinding.bind(
            inflater.inflate(R.layout.book_comment_report_dialog, null, false)
        )
        return mBinding.root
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
        // Width is 83% of the screen width, truncated, so a 1080 px screen gives 896 px, and
        // height follows the content. This runs in onStart because the dialog window exists by
        // then.
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.83F).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each listener receives this fragment, and the integer arguments are passed unchanged to
        // those listener classes.
        mBinding.btnClose.setOnClickListener(CommentDialogClickListener(this, 0))
        mBinding.rgTypes.setOnCheckedChangeListener(ReportRadioCheckListener(this))
        mBinding.btnReport.setOnClickListener(DispatchingClickListener(this, 2))

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
