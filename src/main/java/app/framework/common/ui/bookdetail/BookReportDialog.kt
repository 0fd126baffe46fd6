/*
 * Bottom-sheet report dialog built around a radio group of five reasons. newInstance stores
 * whether a chapter is being reported, and onCreateDialog maps each radio id to a label and to a
 * numeric type. The submit button looks up the checked id in both maps, passes the results to
 * onTypeSelected and then onReasonSelected, and dismisses. Checking any radio enables the button
 * and hands the group to BookReportRadioListener. An email line is tinted from its code to the
 * end, and chapter mode hides the other-issues and email rows.
 */
package app.framework.common.ui.bookdetail

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.ui.binding.BookReportBinding3
import com.cozyread.app.R

/**
 * desc   : 举报弹框
 */
class BookReportDialog : DialogFragment() {

    /**
     * Lazy, so the argument is read on first use; if the arguments or the key are missing, the
     * value is false.
     */
    val isReportChapter: Boolean by lazy { arguments?.getBoolean("is_report_chapter") ?: false }
    lateinit var binding: BookReportBinding3
    // Set by BookReportRadioListener once the button has its themed background.
    var buttonThemed = false
    /**
     * Filled in onCreateDialog, which the fragment calls before creating its view; reading it
     * earlier throws.
     */
    lateinit var reasonLabels: Map<Int, String?>
    /**
     * The fifth reason maps to 100, not 5; these values are exactly what onTypeSelected receives.
     */
    lateinit var reasonTypes: Map<Int, Int>
    private var chapterReported: Boolean = false
    var onReasonSelected: ((String?) -> Unit)? = null
    var onTypeSelected: ((Int) -> Unit)? = null

    object ReportDialogFactory {
        /**
         * Keeps the chapter flag in arguments, which the framework restores when it recreates the
         * fragment.
         */
        fun newInstance(isReportChapter: Boolean): BookReportDialog {
            return BookReportDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("is_report_chapter", isReportChapter)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomSheetEditStyle)
        reasonLabels = mapOf(
            R.id.book_report_type1 to getString(R.string.book_report_content1),
            R.id.book_report_type2 to getString(R.string.book_report_content2),
            R.id.book_report_type3 to getString(R.string.book_report_content3),
            R.id.book_report_type4 to getString(R.string.book_report_content4),
            R.id.book_report_type5 to getString(R.string.book_report_content5)
        )
        reasonTypes = mapOf(
            R.id.book_report_type1 to 1,
            R.id.book_report_type2 to 2,
            R.id.book_report_type3 to 3,
            R.id.book_report_type4 to 4,
            R.id.book_report_type5 to 100
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BookReportBinding3.bind(inflater.inflate(R.layout.book_report_dialog, null, false))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding.bookReportClose.setOnClickListener { this.dismiss() }
        this.binding.bookReportButton.setOnClickListener {
            // With nothing checked this is -1: both lookups miss, onTypeSelected is skipped, and
            // onReasonSelected receives null.
            val checkedId = this.binding.bookReportType.checkedRadioButtonId
            this.reasonTypes[checkedId]?.let { type -> onTypeSelected?.invoke(type) }
            this.onReasonSelected?.invoke(this.reasonLabels[checkedId])
            this.dismiss()
        }
        this.binding.bookReportType.setOnCheckedChangeListener { group, checkedId ->
            this.binding.bookReportButton.isEnabled = true
            // A fresh listener is created on every change and is given this dialog so it can
            // update the dialog's state.
            BookReportRadioListener(this).onCheckedChanged(group, checkedId)
        }
        this.binding.reportDiaOtherEmail.setOnClickListener(ActivityCenterClickListener(this@BookReportDialog, 2))
        val emailCode = this.getString(R.string.report_email_code)
        // The email code is the format's only argument, and indexOf below locates it in the
        // result. For example, if the code starts at index 10 of a 30-character string, the span
        // colours characters 10 to 29.
        val content = this.getString(R.string.report_email).format(*arrayOf(emailCode))
        val span = SpannableStringBuilder(content)
        // The accent colour needs a context; without one the text is set with no tint.
        context?.let { ctx ->
            val index = content.indexOf(emailCode)
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.colorAccent)),
                index,
                content.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        this.binding.reportDiaOtherEmail.apply {
            text = span
        }
        // In chapter mode only the radio reasons and the submit button stay visible.
        if (isReportChapter) {
            this.binding.reportDiaOtherIssues.visibility = View.GONE
            this.binding.reportDiaOtherEmail.visibility = View.GONE
        }
    }
}
