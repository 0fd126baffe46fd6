/*
 * Reports a successful dedicated coupon claim on the view model's couponPrizeSubject as
 * Success(true), ignoring the returned message.
 */
package app.framework.common.ui.reader.end

import app.model.Message
import resource.Resource
import resource.ResourceStatus

internal class EndViewModelGetDedicatedCouponPrizeClosure(private val viewModel: EndViewModel) : (Message) -> Unit {
	override fun invoke(p1: Message) {
		viewModel.couponPrizeSubject.onNext(Resource(ResourceStatus.Success, true))
	}
}
