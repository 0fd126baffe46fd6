package app.framework.common.ui.reader_group.extra

import app.model.PaymentChannel
import app.ui.binding.BookDetailBinding3
import app.ui.binding.ChannelItemBinding2
import app.ui.binding.PaymentBannerBinding
import app.ui.binding.SingleTextBinding
import app.ui.binding.TitleDescBinding
import com.welvano.app.extra.ExtraView
import reader.text.TextLayout

// The reader's book home page (reader_home_page_layout) reads its views under these names.
val BookDetailBinding3.rootLayout get() = rootView
val BookDetailBinding3.blurMask get() = mask2
val BookDetailBinding3.bookCover get() = homePageBookCover
val BookDetailBinding3.bookTitle get() = homePageBookTitle
val BookDetailBinding3.authorText get() = homePageAuthor
val BookDetailBinding3.scoreText get() = homePageScore
val BookDetailBinding3.readNumText get() = homePageReadNum
val BookDetailBinding3.reviewsText get() = homePageReviews
val BookDetailBinding3.serialStatus get() = tvSerialStatus
val BookDetailBinding3.bottomTips get() = homePageBottomTips
val BookDetailBinding3.descText get() = bookDetailDesc
val BookDetailBinding3.descViewAll get() = bookDetailDescViewAll
val BookDetailBinding3.readerBookFlow get() = readerBookFl
val BookDetailBinding3.ageClassIcon get() = homePageAgeClass

// The reader's extra views are given their callbacks through these calls.
fun ExtraView.setOnRecycle(listener: () -> Unit) {
    onRecycle = listener
}

fun ExtraView.setOnReDraw(listener: (TextLayout) -> Unit) {
    onReDraw = listener
}

fun ExtraView.setRefreshExtraData(listener: (Any) -> Unit) {
    refreshExtraData = listener
}

// The pay sheet's items read their views under these names.
val PaymentBannerBinding.banner get() = paymentActOperationBanner
val ChannelItemBinding2.channelName get() = tvChannelName
val ChannelItemBinding2.channelIcon get() = ivChannelIcon
val ChannelItemBinding2.container get() = itemRoot

// A pay channel under the names the pay sheet reads; its code is the payment platform's id.
val PaymentChannel.name get() = channelName
val PaymentChannel.iconUrl get() = paymentLogo
val PaymentChannel.extraDiscount get() = badgeText
val PaymentChannel.platformId get() = channelCode
val PaymentChannel.platform get() = channelCode
val PaymentChannel.payType get() = paymentType
val SingleTextBinding.textView get() = simpleTextView
val TitleDescBinding.titleText get() = tvTitle
