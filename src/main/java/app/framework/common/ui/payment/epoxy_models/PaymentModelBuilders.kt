package app.framework.common.ui.payment.epoxy_models

import com.airbnb.epoxy.ModelCollector

// The Kotlin builders Epoxy's processor writes for the payment models: each one configures a new
// model and adds it to the collector.

inline fun ModelCollector.paymentBanner(init: PaymentBannerModel.() -> Unit) = add(PaymentBannerModel().apply(init))

inline fun ModelCollector.paymentChannelTitle(init: PaymentChannelTitleItem_.() -> Unit) = add(PaymentChannelTitleItem_().apply(init))

inline fun ModelCollector.paymentChannel(init: PaymentChannelItem_.() -> Unit) = add(PaymentChannelItem_().apply(init))

inline fun ModelCollector.paymentSkuListTitle(init: PaymentSkuListTitleItem_.() -> Unit) = add(PaymentSkuListTitleItem_().apply(init))

inline fun ModelCollector.paymentSkuItem(init: PaymentSkuItemModel.() -> Unit) = add(PaymentSkuItemModel().apply(init))

inline fun ModelCollector.paymentFooter(init: PaymentFooterModel.() -> Unit) = add(PaymentFooterModel().apply(init))

/** A horizontal channel carousel: the models added inside the builder become its items. */
inline fun ModelCollector.payCarouselNoSnapBuilder(init: EpoxyModelCollector.() -> Unit) = add(EpoxyModelCollector().apply(init).helper)

// The payment sheet's models.

inline fun ModelCollector.paymentChannelTitleItem(init: PaymentChannelTitleItem_.() -> Unit) = add(PaymentChannelTitleItem_().apply(init))

inline fun ModelCollector.paymentCarouselNoSnapModel(init: PaymentCarouselNoSnapModel.() -> Unit) = add(PaymentCarouselNoSnapModel().apply(init))

inline fun ModelCollector.paymentSkuListTitleItem(init: PaymentSkuListTitleItem_.() -> Unit) = add(PaymentSkuListTitleItem_().apply(init))

inline fun ModelCollector.paymentHorizontalScrollerModel(init: PaymentHorizontalScrollerModel.() -> Unit) = add(PaymentHorizontalScrollerModel().apply(init))

inline fun ModelCollector.paymentFuelBagSkuItemModel(init: PaymentFuelBagSkuItemModel.() -> Unit) = add(PaymentFuelBagSkuItemModel().apply(init))
