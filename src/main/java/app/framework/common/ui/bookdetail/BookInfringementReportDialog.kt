/*
 * Bottom-sheet dialog that lists infringement reasons. The caller sets reasons and
 * onReasonSelected before the view is built. onViewCreated then inflates one row per reason into
 * dynamicItem, and tapping a row reports that reason's title. The close button and the content
 * area both dismiss the dialog.
 */
package app.framework.common.ui.bookdetail

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.ui.binding.BookReportBinding2
import app.ui.binding.ReportBinding
import com.cozyread.app.R
import app.model.TortBookInfo

class BookInfringementReportDialog : DialogFragment() {

    /**
     * Read only in onViewCreated, so a list assigned after that adds no rows; null leaves the list
     * empty.
     */
    var reasons: List<TortBookInfo>? = null
    /**
     * Receives the tapped row's title; a row whose title is null reports nothing.
     */
    var onReasonSelected: ((String) -> Unit)? = null
    var onOtherReasonSelected: ((String) -> Unit)? = null
    private lateinit var binding: BookReportBinding2

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the layout's root size is ignored; onStart sizes the window
        // instead.
        binding = BookReportBinding2.bind(inflater.inflate(R.layout.book_infringement_report_dialog, null, false))
        return binding.root
    }


    /**
     * Runs once the window exists, making it full width, as tall as its content, transparent and
     * anchored to the bottom.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reasons?.forEach { reason ->
            val binding = ReportBinding.bind(layoutInflater.inflate(R.layout.item_report, this.binding.dynamicItem, false))
            binding.reportTitle.text = reason.title
            binding.reportDesc.text = reason.intro
            binding.root.setOnClickListener {
                reason.title?.let { it1 -> onReasonSelected?.invoke(it1) }
            }
            this@BookInfringementReportDialog.binding.dynamicItem.addView(binding.root)
        }
        this.binding.bookReportClose.setOnClickListener { this.dismiss() }
        binding.reportContent.setOnClickListener {
            this@BookInfringementReportDialog.dismiss()
        }
    }
}
