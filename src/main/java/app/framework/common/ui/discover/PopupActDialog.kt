/*
 * Shows the act picture on a transparent window, with taps routed through the picture's two areas,
 * and taps outside both ignored. popupAct is a plain field that is not saved with the fragment, so
 * a dialog the system recreates finds it null and closes at once. The binding exists only between
 * onCreateView and onDestroyView.
 */
package app.framework.common.ui.discover

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.link.DeepLinkRouter
import app.model.PopupAct
import app.framework.common.widgets.AreaClickView
import app.ui.binding.DialogPopupBinding
import com.bumptech.glide.Glide
import com.cozyread.app.R

/**
 * The popup act's picture; its confirm area opens the act's link, its cancel area closes the
 * dialog. Written from DiscoverFragment, which sets [popupAct] before show.
 */
class PopupActDialog : DialogFragment(), AreaClickView.AreaClickListener {

    var popupAct: PopupAct? = null

    private var binding: DialogPopupBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Clearing the window background leaves no dialog frame behind the picture.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return DialogPopupBinding.bind(inflater.inflate(R.layout.dialog_popup, container, false))
            .also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val act = popupAct ?: return dismissAllowingStateLoss()
        val cover = binding!!.dialogPopupActCover
        cover.setAreas(this, act.cancelRectF, act.confirmRectF)
        Glide.with(cover).load(act.image).into(cover)
    }

    /**
     * Taps outside both areas do nothing and leave the dialog open.
     */
    override fun onOutsideClick() {}

    override fun onConfirmClick() {
        // The link is opened with the source "popup" before the dialog closes.
        popupAct?.let { DeepLinkRouter.openUrlWithSource(requireContext(), it.url, "popup") }
        // Allowing state loss lets the dialog close even after the host has saved its state.
        dismissAllowingStateLoss()
    }

    override fun onCancelClick() {
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        // Dropping the binding keeps the fragment from holding a destroyed view.
        binding = null
        super.onDestroyView()
    }
}
