/*
 * Shows a two-button confirm dialog whose texts and left-button look come from fragment arguments,
 * with resource defaults for any missing key. newInstance writes the arguments, the lazy fields
 * read them when initViews fills the bound layout, and onStart sizes the window. Each button
 * dismisses the dialog first and then calls onCancel or onConfirm.
 */
package app.framework.common.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.framework.common.BaseBindingDialogFragment
import app.ui.binding.DialogBinding
import androidx.viewbinding.ViewBinding
import com.cozyread.app.R

class CommonTwoDialog : BaseBindingDialogFragment<ViewBinding>() {
    /**
     * newInstance stores only non-blank strings, so a null or blank title falls back to
     * R.string.tips here. The context must be attached when this is first read, or the default is
     * null.
     */
    private val title: String? by lazy {
        arguments?.getString(KEY_TITLE, context?.resources?.getString(R.string.tips))
    }
    private val content: String? by lazy { arguments?.getString(KEY_CONTENT, "") }
    private val leftContent: String? by lazy {
        arguments?.getString(
            KEY_LEFT_CONTENT,
            context?.resources?.getString(R.string.cancel_cap)
        )
    }
    private val rightContent: String? by lazy {
        arguments?.getString(
            KEY_RIGHT_CONTENT,
            context?.resources?.getString(R.string.confirm_cap)
        )
    }
    private val leftButtonStyle by lazy {
        arguments?.getInt(KEY_LEFT_BTN_STYLE, R.drawable.bg_stroke_605c64_20)
    }
    /**
     * newInstance never writes this key, so a dialog built through it reads DEFAULT_VALUE here.
     */
    private val leftTextColor by lazy {
        arguments?.getInt(KEY_LEFT_TEXT_COLOR, DEFAULT_VALUE)
    }

    /**
     * The callbacks live only on this instance and not in the arguments, so a dialog the system
     * recreates has both set to null until the caller sets them again.
     */
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)

    override fun initViews() {
        val binding = this.binding as DialogBinding
        binding.dialogTitle.text = title
        binding.dialogContent.text = content
        binding.dialogLeftBtn.text = leftContent
        binding.dialogRightBtn.text = rightContent
        leftButtonStyle?.let { binding.dialogLeftBtn.setBackgroundResource(it) }
        // 0 means "no custom color", so a color value of 0 (fully transparent) is never applied to
        // the left button.
        if (leftTextColor != DEFAULT_VALUE) {
            leftTextColor?.let { binding.dialogLeftBtn.setTextColor(it) }
        }
        binding.dialogLeftBtn.setOnClickListener {
            dismiss()
            onCancel?.invoke()
        }
        binding.dialogRightBtn.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        private const val KEY_TITLE = "dialog_title"
        private const val KEY_CONTENT = "dialog_content"
        private const val KEY_LEFT_CONTENT = "left_content"
        private const val KEY_RIGHT_CONTENT = "right_content"
        private const val KEY_LEFT_BTN_STYLE = "left_btn_style"
        private const val KEY_LEFT_TEXT_COLOR = "left_text_color"

        /**
         * Blank or null texts are left out of the bundle so the defaults in the lazy fields apply,
         * while leftButtonStyle is always written.
         */
        fun newInstance(
            title: String? = "",
            content: String? = "",
            leftContent: String? = "",
            rightContent: String? = "",
            leftButtonStyle: Int = R.drawable.bg_stroke_605c64_20
        ): CommonTwoDialog {
            val fragment = CommonTwoDialog()
            val bundle = Bundle()
            if (!title.isNullOrBlank()) bundle.putString(KEY_TITLE, title)
            if (!content.isNullOrBlank()) bundle.putString(KEY_CONTENT, content)
            if (!leftContent.isNullOrBlank()) bundle.putString(KEY_LEFT_CONTENT, leftContent)
            if (!rightContent.isNullOrBlank()) bundle.putString(KEY_RIGHT_CONTENT, rightContent)
            bundle.putInt(KEY_LEFT_BTN_STYLE, leftButtonStyle)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogBinding.bind(inflater.inflate(R.layout.dialog_common_two_layout, container, false))

    override fun onStart() {
        super.onStart()
        val wm = requireContext().resources.displayMetrics
        // For example, on a 1080px-wide screen the dialog is (1080 * 0.83).toInt() = 896px wide,
        // with its height fitted to the content.
        val width = (wm.widthPixels * 0.83f).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
