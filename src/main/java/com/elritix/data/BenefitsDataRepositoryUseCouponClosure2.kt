/*
 * Converts a coupon popup response into CouponPopup, copying code, desc and message and rebuilding
 * the nested data as CouponPopupInfo field by field.
 */
package com.elritix.data

import com.elritix.data.network.model.CouponPopupModel
import app.model.CouponPopup
import app.model.CouponPopupInfo

object BenefitsDataRepositoryUseCouponClosure2 :
    Function1<CouponPopupModel, CouponPopup> {
    override fun invoke(it: CouponPopupModel): CouponPopup {

        // The nested data is read once and supplies all five CouponPopupInfo fields.
        val data = it.data
        return CouponPopup(
            code = it.code,
            desc = it.desc,
            message = it.message,
            data = CouponPopupInfo(
                title = data.title,
                desc = data.desc,
                endTime = data.endTime,
                buttonText = data.buttonText,
                action = data.action,
            )
        )
    }
}
