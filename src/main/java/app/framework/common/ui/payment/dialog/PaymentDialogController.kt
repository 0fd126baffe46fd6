/*
 * Builds the list of models for the payment dialog from the payment channels and SKUs handed to
 * it, plus the current channel and SKU index. setProducts stores the data, and
 * updateCurrentChannel or updateCurrentSku change the selection; each of them asks Epoxy for a
 * rebuild. The build adds a channel carousel when there are two or more channels, and a SKU title
 * and horizontal scroller when there is more than one SKU. It ends with a fuel bag model that
 * shows the selected SKU. Clicks go to the registered listener as type codes 13 (buy), 15
 * (channel) and 32 (SKU).
 */
package app.framework.common.ui.payment.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.payment.PaymentProduct
import app.framework.common.ui.payment.epoxy_models.PaymentChannelItem_
import app.framework.common.ui.payment.epoxy_models.PaymentDialogSkuItemModel as PaymentSkuItem_
import app.framework.common.ui.payment.epoxy_models.paymentCarouselNoSnapModel
import app.framework.common.ui.payment.epoxy_models.paymentChannelTitleItem
import app.framework.common.ui.payment.epoxy_models.paymentFuelBagSkuItemModel
import app.framework.common.ui.payment.epoxy_models.paymentHorizontalScrollerModel
import app.framework.common.ui.payment.epoxy_models.paymentSkuListTitleItem
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.elritix.domain.model.PurchaseProduct
import group.deny.goodbook.common.config.DimenUtils
import app.model.ActOperationList
import app.model.PaymentChannel

class PaymentDialogController : EpoxyController() {

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private var currentSelectedChannel: String? = null
    /**
     * Index into skus; it is read directly when building models, so it must stay within
     * skus.indices.
     */
    private var currentSelectedSku = 0
    private var paymentChannels: List<PaymentChannel>? = null
    private var skus: List<PaymentProduct> = emptyList()
    private var showFooter = false
    private var act: ActOperationList? = null

    // Prefers the SKU with the smallest positive prize premium, otherwise the default-selected one.
    private fun computeSelectPos() {
        // Non-positive premiums are mapped to Int.MAX_VALUE so they lose to any positive one. For
        // example, premiums [0, 5, 3] pick index 2.
        val min = skus.minByOrNull { if (it.product.prizePremiumNum <= 0) Int.MAX_VALUE else it.product.prizePremiumNum }
        var maxPrizePremiumNum = min?.product?.prizePremiumNum ?: 0
        // If every premium is non-positive, min holds one of those items; clamping to 0 here sends
        // the choice on to the default-selected fallback.
        if (maxPrizePremiumNum <= 0) maxPrizePremiumNum = 0
        var selectPos = -1
        if (maxPrizePremiumNum > 0) {
            selectPos = min?.let { it -> skus.indexOf(it) } ?: selectPos
        }

        if (selectPos < 0) {
            val defaultSku = skus.firstOrNull { it.product.defaultSelected }
            selectPos = if (defaultSku != null) {
                skus.indexOf(defaultSku)
            } else {
                -1
            }
        }

        val indices = skus.indices
        // With no positive premium and no default-selected SKU, the index is left as it was. After
        // updateCurrentChannel, that is 0.
        if (selectPos !in indices) {
            return
        }

        currentSelectedSku = selectPos
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun setProducts(channels: List<PaymentChannel>, list: List<PaymentProduct>) {
        this.skus = list
        this.paymentChannels = channels
        requestModelBuild()
    }

    fun updateCurrentChannel(channel: String) {
        this.currentSelectedChannel = channel
        // Resetting first means the first SKU is the fallback whenever computeSelectPos finds
        // nothing.
        this.currentSelectedSku = 0
        computeSelectPos()
        this.requestModelBuild()
    }

    fun updateCurrentSku(currentSelectedSku: Int) {
        // The index is stored unchecked, and the fuel bag model later indexes skus with it, so
        // callers must pass a valid position.
        this.currentSelectedSku = currentSelectedSku
        requestModelBuild()
    }

    /** The fuel bag SKU's buy button (through PaymentDialogClickListener): reports the selected SKU. */
    fun onInsertContactButtonClicked(view: View) {
        // Click type 13 carries the PaymentProduct at the current index.
        onItemClicked(13, skus[currentSelectedSku], null)
    }

    private fun onItemClicked(clickType: Int, obj: Any? = null, str: String? = null) {
        this.epoxyOnItemClickListener?.onClick(clickType, obj, str)
    }

    override fun buildModels() {
        //支付购买
        if (skus.isEmpty() || paymentChannels.isNullOrEmpty()) {
            return
        }
        val channels = paymentChannels
        if (channels != null && channels.size >= 2) {
            paymentChannelTitleItem {
                id("paymentChannelTitleItem")
                current = channels.size == 1
            }
            paymentCarouselNoSnapModel {
                id("paymentCarouselNoSnapModel")
                paddingDp(0)
                itemDecoration(PaymentChannelSpacingDecoration(channels))
                models(channels.map { channel ->
                    PaymentChannelItem_().apply {
                        id("paymentChannelItem ${channel.channelCode}")
                        withPaymentChannel(channel)
                        // A lone fuel bag SKU switches every channel item to type 4.
                        if (skus.size == 1 && skus[0].product.type == PurchaseProduct.ProductType.FUELBAG) {
                            type = 4
                        }
                        // While no channel has been chosen, the selected channel is null, so no
                        // item is marked as selected.
                        withSelected(currentSelectedChannel == channel.channelCode)
                        locked = channels.size == 1
                        withChannelSelectedListener { channel ->
                            onItemClicked(15, channel, null)
                        }
                    }
                })
            }
        }
        if (skus.size > 1) {
            val skus = skus
            // skus has at least two entries here, so maxBy always returns a product.
            val bonusObj = skus.maxBy { it.product.bonusPercent }
            var bonus = bonusObj?.product?.bonusPercent ?: 0
            // The new-user flag is only set when the largest bonus is positive and that same
            // product is a new-user event. For example, bonuses [10, 20] with the second flagged
            // give upPercent 20 and topUpFirst true.
            var newUserBonus = if (bonusObj != null && bonus > 0 && bonusObj.product.isNewUserEvent) true else false
            if (bonus <= 0) {
                bonus = 0
            } else {
                newUserBonus = bonusObj?.product?.isNewUserEvent ?: false
            }
            paymentSkuListTitleItem {
                id("paymentSkuListTitleItem")
                topUpFirst = newUserBonus
                upPercent = bonus
            }

            paymentHorizontalScrollerModel {
                id("paymentHorizontalScrollerModel")
                selectPos = currentSelectedSku
                val skuModels = ArrayList<EpoxyModel<*>>()
                skus.mapIndexed { index, paymentProduct ->
                    val model = PaymentSkuItem_().apply {
                        // The channel code is part of the id, so a channel switch gives every SKU
                        // a new identity instead of being diffed as the same item.
                        id("paymentSkuItem ${paymentProduct.product.id} $currentSelectedChannel")
                        realIndex(index)
                        selectPos(currentSelectedSku)
                        product(paymentProduct)
                        // Click type 32 carries the tapped product back to the dialog.
                        listener { product ->
                            epoxyOnItemClickListener?.onClick(32, product, null)
                        }
                    }
                    skuModels.add(model)
                }
                models(skuModels)
            }
        }
        // This model is added even for a single SKU, so a lone product is still shown here.
        paymentFuelBagSkuItemModel {
            id("PaymentFuelBagSkuItemModel")
            product(skus[currentSelectedSku])
            listener(PaymentDialogClickListener(this@PaymentDialogController))
        }
    }

    /**
     * Gives the channel carousel 24dp before the first item and 14dp before each later one, plus
     * 20dp after the last. A single channel gets both 24dp left and 20dp right.
     */
    class PaymentChannelSpacingDecoration(
        val channels: List<PaymentChannel>
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // A view with no adapter position returns -1, so it falls into the 14dp branch.
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.left = DimenUtils.dp(24)
            } else {
                outRect.left = DimenUtils.dp(14)
            }
            if (position == channels.size - 1) {
                outRect.right = DimenUtils.dp(20)
            }
        }
    }
}
