/*
 * Shows a post-recharge dialog that lists up to two reward events from [recommend]. Each event
 * gets a row with a loaded image and a title and description built from rich text. The caller sets
 * [recommend] and [onDismissCallback] before the views are set up. setupViews then reads the event
 * list once, fills the summary and the two fixed rows, and wires the positive button to dismiss.
 * Every dismissal, whether by button or by cancelling, passes through onDismiss and reports true.
 */
package app.framework.common.ui.payment.dialog

import com.bumptech.glide.Glide
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingDialogFragment
import com.cozyread.app.R
import com.elritix.domain.model.DialogRecommend
import app.ui.binding.RechargeDialogBinding
import group.deny.app.util.SpannableTextParser
import image.ImageOptions

class RechargeSuccessDialog : BaseBindingDialogFragment<ViewBinding>() {

    /**
     * Read only in setupViews, so it must be assigned before the view is built. When it or its
     * event is null, the summary and rows keep whatever the layout defines.
     */
    var recommend: DialogRecommend? = null

    /**
     * Called from onDismiss with true on every dismissal, including cancels, since the dialog is
     * made cancelable in setupViews.
     */
    var onDismissCallback: (isConfirm: Boolean) -> Unit = {}

    override fun setupViews() {
        isCancelable = true
        dialog?.setCancelable(true)

        recommend?.event?.let {
            val dialogEvent = it.eventList
            val rechargeDialogBinding = mBinding as RechargeDialogBinding
            // The summary counts every event, so three events give 3 here, even though only the
            // first two get rows below.
            rechargeDialogBinding.dialogRechargeDesc.text =
                requireContext().getString(R.string.recharge_success_value, dialogEvent.size)
            // Index 0 fills include1 and also sets the validity-days text, and index 1 fills
            // include2. Later events are ignored. Rows are only ever made visible here, so a
            // single event leaves include2 as the layout has it.
            dialogEvent.forEachIndexed { index, activityEvent ->
                if (index == 0) {
                    rechargeDialogBinding.dialogRechargeCoupon.text =
                        requireContext().getString(R.string.recharge_success_value_days, activityEvent.validDay)
                    Glide.with(requireContext()).load(activityEvent.img)
                        .placeholder(R.drawable.ic_reader_vouchers)
                        .error(R.drawable.ic_reader_vouchers)
                        .transition(ImageOptions.transitionOptions())
                        .into(rechargeDialogBinding.include1.cover)
                    // Each text gets its own parser, and parse() runs before buildSpannable is
                    // asked for the result.
                    val title = SpannableTextParser(activityEvent.prizeName)
                    title.parse()
                    val titleSpannable = title.buildSpannable(requireContext(), 0)
                    val desc = SpannableTextParser(activityEvent.desc)
                    desc.parse()
                    val descSpannable = desc.buildSpannable(requireContext(), 0)
                    rechargeDialogBinding.include1.name.text = titleSpannable
                    rechargeDialogBinding.include1.desc.text = descSpannable
                    rechargeDialogBinding.include1.itemRoot.isVisible = true
                } else if (index == 1) {
                    Glide.with(requireContext()).load(activityEvent.img)
                        .placeholder(R.drawable.ic_reader_vouchers)
                        .error(R.drawable.ic_reader_vouchers)
                        .transition(ImageOptions.transitionOptions())
                        .into(rechargeDialogBinding.include2.cover)
                    val title = SpannableTextParser(activityEvent.prizeName)
                    title.parse()
                    val titleSpannable = title.buildSpannable(requireContext(), 0)
                    val desc = SpannableTextParser(activityEvent.desc)
                    desc.parse()
                    val descSpannable = desc.buildSpannable(requireContext(), 0)
                    rechargeDialogBinding.include2.name.text = titleSpannable
                    rechargeDialogBinding.include2.desc.text = descSpannable
                    rechargeDialogBinding.include2.itemRoot.isVisible = true
                }
            }
        }
        (mBinding as RechargeDialogBinding).dialogRechargePositive.setOnClickListener {
            // dismiss() leads to onDismiss, so the callback also fires from this button, still
            // with true.
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback(true)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Inflates through the fragment's own layoutInflater with no parent, so both parameters
        // are ignored. The result must be a RechargeDialogBinding, because setupViews casts
        // mBinding to that type.
        return RechargeDialogBinding.bind(layoutInflater.inflate(R.layout.dialog_recharge_success, null, false))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
