/*
 * Epoxy controller for the check-in prize area. setData stores the premium amount and requests a
 * rebuild, and buildModels emits a single voucher model that shows that amount.
 */
package app.framework.common.ui.rewards.dialog

import com.airbnb.epoxy.EpoxyController
import app.model.PrizeItem

class CheckInPrizeController : EpoxyController() {

    private var data: List<PrizeItem>? = null
    private var premium = 0

    override fun buildModels() {
        voucherItem {
            id("reader")
            premium(this@CheckInPrizeController.premium)
        }
    }

    fun setData(
        premium: Int,
        data: List<PrizeItem>
    ) {
        this.premium = premium
        this.data = data
        requestModelBuild()
    }
}
