package app.framework.common.ui.reader_group

import app.framework.common.ui.payment.CompleteOrder as PaymentRequest
import com.cozyread.app.R
import java.util.Objects
import app.model.PaymentOrder

internal class WelvaNoFragmentEnsureSubscribePurchaseCompleteClosure(
	private val fragment: WelvaNoFragment
) : (List<PaymentOrder>) -> Unit {

	/**
	 * Each order adds one to requestCounter before its request is queued, so the result handler can
	 * dismiss the dialog once all of them settle.
	 */
	override fun invoke(orders: List<PaymentOrder>) {
		Objects.toString(orders)
		if (orders.isNotEmpty()) {
			fragment.mLoadingDialog.message = fragment.getString(R.string.dialog_text_finish_purchase)
			// The dialog stays up until the last pending purchase reports back.
			fragment.mLoadingDialog.setCanceledOnTouchOutside(false)
			fragment.mLoadingDialog.show()
			orders.forEach {
				fragment.requestCounter.getAndIncrement()
				val type = it.channel
				fragment.mReaderPaymentDialogViewModel.purchaseSubject.onNext(
					PaymentRequest(
						fragment.requireContext().packageName,
						it.skuId,
						it.note,
						it.id,
						it.channel
					)
				)
			}
		}
	}

}
