package app.framework.common.ui.reader.end

import androidx.activity.j_2
import androidx.activity.v_2
import pa.Resource
import pa.ResourceStatus

internal class EndViewModelGetDedicatedCouponPrizeClosure2(private val viewModel: EndViewModel) : (Throwable) -> Unit {
	/**
	 * A failure is published as an Error resource with no data, so observers still get a result
	 * for the claim.
	 */
	override fun invoke(p1: Throwable) {
		viewModel.couponPrizeSubject.onNext(
			Resource(
					ResourceStatus.Error(
							v_2.a(p1, "it", p1),
							j_2.e(p1, "desc")
					),
					null
			)
		)
	}
}
