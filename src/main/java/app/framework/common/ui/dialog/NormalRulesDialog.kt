/*
 * Shows a titled block of rule text with a close button, reading both strings from arguments under
 * the rule_ keys. The description scrolls inside its own view, so long rules still fit in a dialog
 * whose width is set to a share of the screen when it starts. Strings left null keep the layout's
 * text.
 */
package app.framework.common.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.cozyread.app.R
import app.ui.binding.ReaderRulesBinding

class NormalRulesDialog : DialogFragment() {
    companion object {
        const val DEFAULT_ID = 0
    }

    private var binding: ReaderRulesBinding? = null

    private val title: String? by lazy { arguments?.getString("rule_title") }
    private val desc: String? by lazy { arguments?.getString("rule_desc") }

    /**
     * Unlike the two other dialogs, this one does not set cancel-on-touch-outside here.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ReaderRulesBinding.bind(
            inflater.inflate(
                R.layout.normal_rules_dialog,
                container,
                false
            )
        )

        return binding!!.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a movement method the TextView does not scroll its text by touch, so long rules
        // would be cut off.
        binding!!.ruleDesc.movementMethod = ScrollingMovementMethod.getInstance()
        title?.let { binding!!.ruleTitle.text = it }
        desc?.let { binding!!.ruleDesc.text = it }
        binding!!.closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Sizing happens after the base onStart, when the dialog window is available.
     */
    override fun onStart() {
        super.onStart()
        val dm: DisplayMetrics = requireContext().resources.displayMetrics
        // The width is 77% of the screen, truncated: a 1080-pixel-wide display gives 831 pixels.
        dialog?.window?.setLayout((dm.widthPixels * 0.77).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
