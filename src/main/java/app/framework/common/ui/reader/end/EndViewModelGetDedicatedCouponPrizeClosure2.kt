/*
 * Reports a failed dedicated coupon claim on couponPrizeSubject as an Error whose code and
 * description come from ErrorParser, with null data.
 */
package app.framework.common.ui.reader.end

import errors.ErrorParser

import resource.Resource
import resource.ResourceStatus

internal class EndViewModelGetDedicatedCouponPrizeClosure2(private val viewModel: EndViewModel) : (Throwable) -> Unit {
	override fun invoke(p1: Throwable) {
		viewModel.couponPrizeSubject.onNext(
			Resource(
					ResourceStatus.Error(
							ErrorParser.parse(p1).code,
							ErrorParser.parse(p1).desc
					),
					null
			)
		)
	}
}
