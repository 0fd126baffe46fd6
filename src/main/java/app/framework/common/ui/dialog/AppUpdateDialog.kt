/*
 * Shows a confirm-style prompt with a title, a description and two buttons, sized to most of the
 * screen width. The text and the cancelable flag travel through the fragment arguments that
 * newInstance sets, and are read lazily once the view is built. Each button runs the listener the
 * caller assigned, then dismisses the dialog only when the flag allows it.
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
import app.ui.binding.ConfirmDialogBinding

class AppUpdateDialog : DialogFragment() {
    companion object Factory {
        const val DEFAULT_ID = 0

        @JvmStatic
        fun newInstance(
            isCancelable: Boolean,
            title: String?,
            subtitle: String?,
            negativeText: String?,
            positiveText: String?
        ): AppUpdateDialog {
            // Keeping the values in arguments rather than in fields lets them survive when the
            // system recreates the fragment. A null string is stored as null and later leaves the
            // layout's own text in place.
            return AppUpdateDialog().apply {
                arguments = Bundle().apply {
                    putString("dia_title", title)
                    putString("dia_desc", subtitle)
                    putString("dia_negative", negativeText)
                    putString("dia_positive", positiveText)
                    putBoolean("dia_dismiss", isCancelable)
                }
            }
        }
    }

    private var binding: ConfirmDialogBinding? = null

    private val title: String? by lazy { arguments?.getString("dia_title") }
    private val desc: String? by lazy { arguments?.getString("dia_desc") }
    private val negativeText: String? by lazy { arguments?.getString("dia_negative") }
    private val positiveText: String? by lazy { arguments?.getString("dia_positive") }
    /**
     * The true fallback applies only when arguments itself is null; if arguments exist without the
     * key, getBoolean yields false.
     */
    internal val shouldDismiss: Boolean by lazy { arguments?.getBoolean("dia_dismiss") ?: true }

    /**
     * These are plain fields, not arguments, so after the fragment is recreated both revert to
     * these no-op lambdas until the caller assigns them again.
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
        // The update layout is bound through the confirm binding class, so it must contain the
        // title, content, negative and positive views that onViewCreated touches.
        binding = ConfirmDialogBinding.bind(
            inflater.inflate(
                R.layout.dia_update_version,
                container,
                false
            )
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title?.let { binding!!.title.text = it }
        desc?.let { binding!!.content.text = it }
        negativeText?.let { binding!!.negative.text = it }
        positiveText?.let { binding!!.positive.text = it }
        // The listener runs before dismiss, so it executes while the dialog is still showing.
        binding!!.negative.setOnClickListener {
            negativeListener.invoke()
            if (shouldDismiss) {
                dismiss()
            }
        }
        binding!!.positive.setOnClickListener {
            positiveListener.invoke()
            if (shouldDismiss) {
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no view after teardown; every binding!! access is valid
        // only between onCreateView and this point.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val dm: DisplayMetrics = requireContext().resources.displayMetrics
        // The width is 83% of the screen, truncated: a 1080-pixel-wide display gives 896 pixels.
        // It is reapplied on every resume, after the dialog window exists.
        dialog?.window?.setLayout((dm.widthPixels * 0.83).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
