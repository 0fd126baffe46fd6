/*
 * Shows a message dialog whose title, description and button labels come from arguments under the
 * dia_ keys. No factory is provided, so callers must put those arguments in place themselves. Any
 * label left null keeps the layout's default text. The width is set to most of the screen each
 * time the dialog resumes.
 */
package app.framework.common.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.cozyread.app.R
import app.ui.binding.DialogMessageBinding

class NormalDialog : DialogFragment() {
    companion object {
        const val DEFAULT_ID = 0
    }

    private var binding: DialogMessageBinding? = null

    /**
     * Each value is read once, on first access, so the arguments must be set before onViewCreated
     * runs.
     */
    private val title: String? by lazy { arguments?.getString("dia_title") }
    private val desc: String? by lazy { arguments?.getString("dia_desc") }
    private val negativeText: String? by lazy { arguments?.getString("dia_negative") }
    private val positiveText: String? by lazy { arguments?.getString("dia_positive") }

    /**
     * These are not saved with the fragment, so a recreated instance starts with these empty
     * lambdas.
     */
    var negativeListener: () -> Unit = {}
    var positiveListener: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            setCanceledOnTouchOutside(true)
        }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogMessageBinding.bind(inflater.inflate(R.layout.dialog_nomal, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title?.let { binding!!.title.text = it }
        desc?.let { binding!!.content.text = it}
        negativeText?.let { binding!!.negative.text = it }
        positiveText?.let { binding!!.positive.text = it }
        // The negative button calls negativeListener and dismisses. The positive button only calls
        // positiveListener and leaves the dialog open.
        binding!!.negative.setOnClickListener(SwitchClickListener(this, 0))
        binding!!.positive.setOnClickListener {
            positiveListener.invoke()
        }
    }

    override fun onDestroyView() {
        // Drops the view reference, so the binding!! accesses above are valid only while the view
        // exists.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val dm: DisplayMetrics = requireContext().resources.displayMetrics
        // The width is 83% of the screen, truncated toward zero: a 720-pixel-wide display gives
        // 597.
        dialog?.window?.setLayout((dm.widthPixels * 0.83).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
