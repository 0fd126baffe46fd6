package app.framework.common.ui.payment.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.u_2
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingDialogFragment
import com.cozyread.app.R
import com.elritix.domain.model.DialogRecommend
import app.ui.binding.RechargeDialogBinding
import group.deny.app.util.SpannableTextParser
import h3.c_2
import io.reactivex.disposables.CompositeDisposable

class RechargeSuccessDialog : BaseBindingDialogFragment() {

    val disposables = CompositeDisposable()

    var recommend: DialogRecommend? = null

    var onDismissCallback: (isConfirm: Boolean) -> Unit = {}

    override fun setupViews() {
        isCancelable = true
        dialog?.setCancelable(true)

        recommend?.event?.let {
            val dialogEvent = it.eventList
            val rechargeDialogBinding = mBinding as RechargeDialogBinding
            rechargeDialogBinding.rechargeDesc.text =
                requireContext().getString(R.string.recharge_success_value, dialogEvent.size)
            dialogEvent.forEachIndexed { index, activityEvent ->
                if (index == 0) {
                    rechargeDialogBinding.rechargeCoupon.text =
                        requireContext().getString(R.string.recharge_success_value_days, activityEvent.days)
                    u_2.x(requireContext()).r(activityEvent.imageUrl)
                        .w(R.drawable.ic_reader_vouchers)
                        .m(R.drawable.ic_reader_vouchers)
                        .Z(c_2.d())
                        .N(rechargeDialogBinding.include1.icon)
                    val title = SpannableTextParser(activityEvent.title)
                    title.parse()
                    val titleSpannable = title.buildSpannable(requireContext(), 0)
                    val desc = SpannableTextParser(activityEvent.description)
                    desc.parse()
                    val descSpannable = desc.buildSpannable(requireContext(), 0)
                    rechargeDialogBinding.include1.title.text = titleSpannable
                    rechargeDialogBinding.include1.description.text = descSpannable
                    rechargeDialogBinding.include1.itemEventRoot.isVisible = true
                } else if (index == 1) {
                    u_2.x(requireContext()).r(activityEvent.imageUrl)
                        .w(R.drawable.ic_reader_vouchers)
                        .m(R.drawable.ic_reader_vouchers)
                        .Z(c_2.d())
                        .N(rechargeDialogBinding.include2.icon)
                    val title = SpannableTextParser(activityEvent.title)
                    title.parse()
                    val titleSpannable = title.buildSpannable(requireContext(), 0)
                    val desc = SpannableTextParser(activityEvent.description)
                    desc.parse()
                    val descSpannable = desc.buildSpannable(requireContext(), 0)
                    rechargeDialogBinding.include2.title.text = titleSpannable
                    rechargeDialogBinding.include2.description.text = descSpannable
                    rechargeDialogBinding.include2.itemEventRoot.isVisible = true
                }
            }
        }
        (mBinding as RechargeDialogBinding).rechargePositive.setOnClickListener {
            dismiss()
            onDismissCallback(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.e()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback(true)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return RechargeDialogBinding.bind(layoutInflater.inflate(R.layout.dialog_recharge_success, null, false))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
