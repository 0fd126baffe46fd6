/*
 * Dialog fragment with a full-screen theme that shows a description passed in its arguments, plus
 * a close button routed through a click dispatcher. The view-all layout is bound as a check-in
 * rules binding, and the binding is cast back to that type wherever its views are used.
 */
package app.framework.common.ui.reader_group

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.framework.common.BaseBindingDialogFragment
import app.framework.common.ui.bookdetail.DispatchingClickListener
import app.ui.binding.CheckinRulesBinding
import com.cozyread.app.R
import androidx.viewbinding.ViewBinding

class ViewAllDialog : BaseBindingDialogFragment<ViewBinding>() {
    /**
     * Read lazily from the "desc" argument. It falls back to an empty string when the arguments or
     * the key are missing.
     */
    private val description: String by lazy {
        arguments?.getString("desc") ?: ""
    }

    companion object {
        const val INITIAL_COUNT: Int = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)

    override fun initViews() {
    }

    /**
     * The inflated root is not attached to the container; the dialog host attaches it.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = CheckinRulesBinding.bind(inflater.inflate(R.layout.desc_view_all_dialog, container, false))

    override fun onStart() {
        super.onStart()
        val displayView = requireContext().resources.displayMetrics
        // The width is 75% of the screen, so a 1080 px wide screen gives 810 px, and the height
        // wraps the content. This is set in onStart because the dialog window exists by then.
        dialog?.window?.setLayout((displayView.widthPixels * .75).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!! as CheckinRulesBinding).desc.text = description
        (binding!! as CheckinRulesBinding).checkinRulesClose.setOnClickListener(DispatchingClickListener(this, 14))
    }
}
