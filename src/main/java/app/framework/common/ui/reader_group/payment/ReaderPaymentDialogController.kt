/*
 * Builds the reader's payment dialog as an Epoxy list with three optional parts: a banner, a
 * channel carousel shown only for more than one channel, and a product scroller shown only for
 * more than one product. setReaderPaymentData, updateCurrentChannel and updateCurrentSku each
 * store the selection, report the chosen product through updatePayProduct and request a rebuild.
 * Item clicks are forwarded to epoxyOnItemClickListener with a numeric code: 33 for the banner, 15
 * for a channel and 32 for a product.
 */
package app.framework.common.ui.reader_group.payment

import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.payment.PaymentProduct
import app.framework.common.ui.payment.epoxy_models.PaymentCarouselNoSnapModel
import app.framework.common.ui.payment.epoxy_models.PaymentHorizontalScrollerModel as PaymentHorizontalScrollerModel_
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentBannerModel as ReaderPaymentBannerModel_
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentChannelDialogItem_
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentChannelTitleModel_
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentSkuDialogItemModel as ReaderPaymentSkuDialogItemModel_
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentSkuListTitleDialogItem_
import com.airbnb.epoxy.EpoxyController
import com.elritix.domain.model.PurchaseProduct
import reader.text.TextLayout
import app.model.ActOperationList
import app.model.PaymentChannel
import app.reader.chapter.PaymentState

class ReaderPaymentDialogController(var mLayout: TextLayout) :
    EpoxyController() {
    private var paymentChannels: List<PaymentChannel>? = null
    private var skus: List<PaymentProduct> = emptyList()
    private var actOperation: ActOperationList? = null
    /**
     * Index into the full skus list, including the WEEK products that the scroller hides.
     */
    private var currentSelectedSku = 0
    private var currentSelectedChannel: String? = null
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    var updatePayProduct: ((PaymentProduct) -> Unit)? =
        null

    /**
     * Picks the product to preselect: first the smallest positive prizePremiumNum, then the first
     * defaultSelected product; if neither exists, currentSelectedSku keeps its value. Example:
     * values 0, 5, 3 map to MAX_VALUE, 5, 3, so index 2 is chosen.
     */
    private fun computeSelectPos() {
        //1.优先选 prizePremiumNum 最小且大于0的产品
        var selectSku = skus.minByOrNull {
            if (it.purchaseProduct.prizePremiumNum > 0) it.purchaseProduct.prizePremiumNum else Int.MAX_VALUE
        }
        // If every product has zero, minByOrNull still returns the first product because all keys
        // are MAX_VALUE, so this positive check is what rejects it.
        var posSku = if ((selectSku?.purchaseProduct?.prizePremiumNum ?: 0) > 0 && selectSku != null) {
            skus.indexOf(selectSku)
        } else {
            -1
        }
        //2.如果（1）没有，则选默认选中的产品
        if (posSku < 0) {
            selectSku = skus.find { it.purchaseProduct.defaultSelected }
            posSku = selectSku?.let { skus.indexOf(it) } ?: -1

        }

        //3.都没有，则保留当前选中项
        if (posSku in skus.indices) {
            currentSelectedSku = posSku
        }
    }

    private fun onItemClicked(code: Int = 15, data: Any? = null, childCode: String? = null) {
        epoxyOnItemClickListener?.onClick(code, data, childCode)
    }

    /**
     * True after new data or a channel change and false after a user picks a product; it is passed
     * to the scroller together with the selected position.
     */
    private var firstSelect = true

    /**
     * computeSelectPos runs before the empty check, which does no harm because an empty list has
     * no indices to match.
     */
    private fun setDefaultSku() {
        computeSelectPos()
        if (skus.isEmpty()) {
            return
        }
        // currentSelectedSku falls back to the first product when a shorter list replaces a
        // longer one.
        if (currentSelectedSku !in skus.indices) {
            currentSelectedSku = 0
        }
        // Tells the owner which product is now selected before the list is rebuilt.
        updatePayProduct?.invoke(skus[currentSelectedSku])
        requestModelBuild()
    }

    override fun buildModels() {
        // Without products or without any channel, nothing is built, not even the banner.
        if (skus.isEmpty()) {
            return
        }
        if (paymentChannels.isNullOrEmpty()) {
            return
        }
        val actOperation = actOperation
        if (actOperation != null) {
            var list = actOperation.list
            if (list.isNotEmpty()) {
                // Only the first activity entry is shown; its visibility changes are reported
                // through bannerVisibleChangeListener.
                ReaderPaymentBannerModel_()
                    .withDefaultId()
                    .act(list[0]).listener {
                        onItemClicked(33, it)
                    }
                    .visibleChangeListener { visible, actOperation ->
                        bannerVisibleChangeListener?.invoke(
                            "2", actOperation.id.toString(),
                            actOperation.popPosition.toString(), visible,
                            actOperation.eventId, actOperation.groupId.toString()
                        )
                    }
                    .addTo(this)
            }
        }
        val channels: List<PaymentChannel>? = paymentChannels
        // A single channel gets no selector, although buildModels still requires at least one
        // channel.
        if (channels != null && channels.size > 1) {
            ReaderPaymentChannelTitleModel_()
                .channelTitleId()
                .highlighted(mLayout.optionConfig.isHighlighted())
                .addTo(this)
            PaymentCarouselNoSnapModel().apply {
                carouselNoSnapId()
                paddingDp(0)
                itemDecoration(PaymentChannelItemDecoration(channels))
                models(
                    channels.map {
                        ReaderPaymentChannelDialogItem_().apply {
                            this.setIdString("paymentChannelDialogItem ${it.channelName}")
                            this.highlighted(mLayout.optionConfig.isHighlighted())
                            this.themeName(mLayout.optionConfig.themeId())
                            this.paymentChannel(it)
                            // A sole FUELBAG product switches every channel item to channelType 4.
                            if (skus.size == 1 && skus[0].purchaseProduct.type == PurchaseProduct.ProductType.FUELBAG) {
                                channelType(4)
                            }
                            // currentSelectedChannel stays null until updateCurrentChannel runs,
                            // so before that no channel is marked selected.
                            this.selected(currentSelectedChannel == it.channelName)
                            this.alwaysShowCheck(channels.size == 1)
                            this.channelListener {
                                onItemClicked(data = it)
                            }
                        }
                    }
                )
            }.addTo(this)
        }
        // The count includes WEEK products, so this section can appear with only one visible item.
        if (skus.size > 1) {
            ReaderPaymentSkuListTitleDialogItem_().also { titleItem ->
                skus.let { products ->
                    titleItem.skuListTitleId()
                    titleItem.highlighted(mLayout.optionConfig.isHighlighted())
                    // The title shows the largest bonusPercent among non-WEEK products, and the
                    // new-user flag comes from the first product to reach it, because ties fail
                    // the strict comparison. Example: bonuses 10, 20, 20 give 20 and the second
                    // product's flag; all zeros give 0 and false.
                    val filterList = products.filter {
                        it.purchaseProduct.type != PurchaseProduct.ProductType.WEEK
                    }
                    var isNewUserEvent = false
                    var maxPercent = 0
                    filterList.forEach {
                        if (it.purchaseProduct.bonusPercent > maxPercent) {
                            isNewUserEvent = it.purchaseProduct.isNewUserEvent
                            maxPercent = it.purchaseProduct.bonusPercent
                        }
                    }
                    titleItem.newUserEvent(isNewUserEvent)
                    titleItem.maxBonusPercent(maxPercent)
                }
            }.addTo(this)
            PaymentHorizontalScrollerModel_()
                .paymentHorizontalScrollerId()
                .firstSelect(firstSelect)
                .selectPos(currentSelectedSku)
                .models(skus
                    .filter {
                        it.purchaseProduct.type != PurchaseProduct.ProductType.WEEK
                    }
                    .mapIndexed { index, product ->
                        ReaderPaymentSkuDialogItemModel_().apply {
                            themeId(mLayout.optionConfig.themeId())
                            // The channel name is part of the id, so switching channel gives every
                            // product item a new id.
                            id("paymentSkuItem ${product.purchaseProduct.id} ${currentSelectedChannel}")
                            // realIndex is the position in skus, which differs from the filtered
                            // index once a WEEK product comes before it.
                            this.realIndex(skus.indexOf(product))
                            this.selectPos(currentSelectedSku)
                            product(product).listener {
                                epoxyOnItemClickListener?.onClick(
                                    32,
                                    it,
                                    null
                                )
                            }
                        }
                    }).addTo(this)
        }
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun setReaderPaymentData(readerPaymentData: PaymentState) {
        skus = readerPaymentData.skus
        paymentChannels = readerPaymentData.paymentChannels
        actOperation = readerPaymentData.actOperation
        setDefaultSku()
    }

    /**
     * Resetting to 0 first means the first product is chosen when computeSelectPos finds no
     * candidate.
     */
    fun updateCurrentChannel(channel: String) {
        firstSelect = true
        currentSelectedChannel = channel
        currentSelectedSku = 0
        setDefaultSku()
    }

    /**
     * Expects an index into the full skus list, as realIndex provides, not a position in the
     * filtered scroller.
     */
    fun updateCurrentSku(currentSelectedSku: Int) {
        firstSelect = false
        this.currentSelectedSku = currentSelectedSku
        updatePayProduct?.invoke(skus[currentSelectedSku])
        requestModelBuild()
    }


    /**
     * Rebuilding applies the new layout's theme and highlight settings to every model.
     */
    fun setLayout(layout: TextLayout) {
        mLayout = layout
        requestModelBuild()
    }


    /**
     * The banner calls this with the constant "2", the activity id, popPosition, visibility,
     * eventId and groupId.
     */
    var bannerVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)? =
        null


}
