/*
 * A bottom-anchored share sheet built from its argument bundle, offering a Facebook link share, an
 * image share, and cancel. The title, description, image URL and link are read lazily from the
 * arguments on first use. For the image share, a loading dialog is shown and Glide loads the
 * bitmap into ShareImageTarget, which finishes the flow. If there is no image URL, the sheet just
 * closes.
 */
package app.framework.common.ui.share

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.cozyread.app.R
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import app.ui.binding.BottomLoginOptionsBinding

class ShareDialogFragment : DialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set in onCreateView; onViewCreated dereferences it with !!, so it must already be set there.
     */
    private var binding: BottomLoginOptionsBinding? = null

    /**
     * Internal so ShareImageTarget can dismiss it. Because it is lazy, the dismiss call in
     * onDestroyView creates it if it was never shown.
     */
    internal val loadingDialog by lazy {
        ShareLoadingDialog(requireContext())
    }

    // 分享标题
    internal val title: String by lazy { arguments?.getString("title") ?: "" }

    // 分享描述
    internal val desc by lazy { arguments?.getString("des") }

    // 分享图片
    internal val imgUrl by lazy { arguments?.getString("img_url") }

    // 分享链接
    internal val link by lazy { arguments?.getString("link") ?: "" }

    /**
     * Neither back nor an outside touch closes the sheet, so it only closes through the cancel
     * button or a share path.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBinding = BottomLoginOptionsBinding.bind(
            inflater.inflate(R.layout.dialog_share_layout, container, false)
        )
        binding = dataBinding
        return dataBinding.root
    }

    override fun onDestroyView() {
        loadingDialog.dismiss()
        super.onDestroyView()
    }

    /**
     * The dialog window exists by onStart, so it is sized here to full width and pinned to the
     * bottom edge.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            btnFb.setOnClickListener {
                val content = ShareLinkContent.Builder()
                    .setQuote("")
                    .setContentUrl(Uri.parse(link)).build()
                ShareDialog.show(this@ShareDialogFragment, content)
            }
            btnOthers.setOnClickListener {
                shareToNativeOrSystem()
            }
            cancelButton.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    /**
     * Shows the loading dialog only when an image URL exists, because ShareImageTarget is the one
     * that dismisses it.
     */
    private fun shareToNativeOrSystem() {
        val uri = imgUrl?.let { Uri.parse(it) }
        if (uri != null) {
            loadingDialog.show()
            // Glide.with(this) ties the request to this fragment's lifecycle.
            Glide.with(this)
                .asBitmap()
                .load(uri)
                .into(ShareImageTarget(this))
        } else {
            dismiss()
        }
    }

}
