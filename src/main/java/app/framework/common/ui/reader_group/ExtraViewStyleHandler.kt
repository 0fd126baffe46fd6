/*
 * Supplies the reader view with margins and content for its non-text pages. Each page style is
 * routed to one ReaderAdvertisingManagement view builder, together with callbacks that act on the
 * shared WelvaNoFragment. Those callbacks read and write the fragment's state (pending chapter,
 * auto-subscribe flag, product list, platform, selected product) and call its view models. Unlock
 * pages subscribe the whole book, download a slice of later locked chapters, or open the payment
 * dialog. Payment pages open links or create orders, and error pages reload a chapter. Every
 * branch first calls requireContext, so the fragment must be attached when a page is bound.
 */
package app.framework.common.ui.reader_group

import com.google.android.play.core.assetpacks.ToastUtil

import androidx.core.os.bundleOf
import app.framework.common.ui.activitycenter.LambdaAdapter
import app.framework.common.ui.payment.PaymentProduct
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.reader_group.extra.ReaderAdvertisingManagement
import app.framework.common.ui.reader_group.extra.payType
import app.framework.common.ui.reader_group.PaymentPage as PaymentItem
import com.cozyread.app.R
import app.link.DeepLinkRouter
import com.welvano.app.extra.ExtraView
import com.welvano.app.model.PageItem
import com.welvano.app.view.ReaderView
import com.welvano.app.extra.ExtraViewFactory
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics

class ExtraViewStyleHandler(
    val fragment: WelvaNoFragment
) : ExtraViewFactory() {

    /**
     * Content pages are drawn with zero margin; every other style keeps the margin passed in, so
     * 16f on a loading page stays 16f.
     */
    override fun getStyleMargin(type: PageItem.PageStyle, margin: Float): Float {
        return when (type) {
            PageItem.PageStyle.CONTENT -> 0f
            else -> margin
        }
    }

    /**
     * Each branch hands the reader's item and view to one builder; ordinals with no branch, such
     * as 1, leave the view untouched.
     */
    override fun bindExtraView(type: PageItem.PageStyle, item: Any?, view: ExtraView) {
        // Dispatch on the ordinal of the page style
        when (type.ordinal) {
            // Ordinal 0 builds the home page view with four fragment-bound callbacks and the
            // fragment's page info.
            0 -> {
                ReaderAdvertisingManagement.showHomePageView(
                    fragment.requireContext(),
                    item,
                    view,
                    fragment.pageInfo,
                    WelvaNoFragmentExtraViewFactoryGenerateExtraViewClosure2x1x1(fragment),
                    WelvaNoFragmentExtraViewFactoryGenerateExtraViewClosure2x1x2(fragment),
                    WelvaNoFragmentExtraViewFactoryGenerateExtraViewClosure2x1x3(fragment),
                    WelvaNoFragmentExtraViewFactoryGenerateExtraViewClosure2x1x4(fragment)
                )
            }

            // Ordinal 3 builds the unlock view; its callback gets how many chapters to unlock,
            // whether the reader may proceed, the auto-subscribe toggle and an unlock type.
            3 -> {
                ReaderAdvertisingManagement.showUnlockView(
                    fragment.requireContext(),
                    item,
                    view,
                    fragment.pageInfo,
                    { count, canRead, enabled, type ->

                        if (canRead) {

                            // For type 4, the current chapter id is stored as pending and the
                            // subscribe state is set to true before subscribeBook is requested
                            // with isAuto false.
                            if (type == 4) {

                                fragment.pendingChapterId = fragment.vm.requireCurrentChapter().chapterId
                                fragment.updateSubscribeState(true)

                                fragment.vm.subscribeBook(isAuto = false)

                            } else {
                                // Every other type publishes the toggle to autoSubscribeSubject
                                // and mirrors it on the fragment before unlocking by download.
                                fragment.vm.autoSubscribeSubject.onNext(enabled)
                                fragment.isAutoSubscribe = enabled

                                val model = fragment.vm
                                val resource = model.chaptersSubject.value
                                // If the chapter list has not been loaded, no ids are built and no
                                // download is requested.
                                if (resource != null) {
                                    val chapters = resource.data
                                    if (chapters != null) {
                                        val chapterIds = ArrayList<Int>()
                                        // Ids are gathered only when no limit-free period is
                                        // active and its end time, in seconds, has passed;
                                        // otherwise the list stays empty and downloadBooks
                                        // receives an empty array.
                                        if (!model.isLimitFree() && model.limitFreeEndTime <= System.currentTimeMillis() / 1000) {
                                            val subscribedIds = model.subscribedChapterIds
                                            // Only chapters after the current one are collected
                                            var beforeCurrent = true
                                            for (chapter in chapters) {
                                                val id = chapter.id
                                                // The current chapter is added whatever its vip or
                                                // subscription state, and it clears the flag so that
                                                // only later chapters can qualify.
                                                if (id == model.mCurrentChapter.chapterId) {
                                                    chapterIds.add(id)
                                                    beforeCurrent = false
                                                    continue
                                                }
                                                // A later chapter qualifies only if vip is nonzero
                                                // and its id is not in the subscribed set.
                                                if (chapter.vip != 0 && !beforeCurrent && !subscribedIds.contains(id)) {
                                                    chapterIds.add(chapter.id)
                                                }
                                            }
                                        }
                                        // The first count ids are taken, capped at the list size:
                                        // with ids 10 to 14, current 11, all vip and 13
                                        // subscribed, the list is [11, 12, 14], so count 2 gives
                                        // [11, 12] and count 5 gives all three.
                                        val ids = chapterIds.subList(0, minOf(count, chapterIds.size)).toIntArray()
                                        // Errors reach the LambdaAdapter through doOnError, and
                                        // the empty subscribe handlers keep an error from going
                                        // unhandled; the disposable is tracked with the view
                                        // model's other subscriptions.
                                        val disposable = model.repository.downloadBooks(model.bookId, ids)
                                            // Unlocked: the subscription ids and the current chapter are loaded again.
                                            .doOnComplete { model.refreshChapter(model.mCurrentChapter.chapterId, enabled) }
                                            .doOnError(
                                                LambdaAdapter(
                                                    27,
                                                    BookReaderViewModelSubscribeChaptersDisposableClosure2(model)
                                                )
                                            )
                                            .subscribe({}, {})
                                        model.disposables.add(disposable)
                                    }
                                }
                            }
                        } else {
                            // When the reader may not proceed, the payment dialog opens with the
                            // book id as source and reader as source page.
                            PaymentDialogFragment.newInstance(
                                source = fragment.bookId
                                    .toString(),
                                sourcePage = "reader"
                            ).show(fragment.childFragmentManager, "PaymentDialogFragment")
                        }
                    }
                )
            }

            // Ordinal 2 shows a loading placeholder with no callbacks.
            2 -> {
                ReaderAdvertisingManagement.showLoadingView(fragment.requireContext(), view)
            }

            // Ordinal 6 shows an error page whose retry callback reloads a chapter.
            6 -> {
                ReaderAdvertisingManagement.showReaderErrorView(
                    fragment.requireContext(),
                    item,
                    view
                ) {
                    // Only an Int argument triggers a reload; it is passed with 0L and auto off,
                    // and any other value is ignored.
                    if (it is Int) {
                        fragment.vm.loadChapter(
                            0L,
                            it,
                            auto = false
                        )
                    }
                }
            }

            // Ordinal 4 builds the payment view from an action callback, a refresh callback, a
            // banner-timer callback, two fragment-bound callbacks and the page info.
            4 -> {
                ReaderAdvertisingManagement.showPaymentView(
                    fragment.requireContext(),
                    item,
                    view,
                    { action, data, enabled, isAutoSwitch, channel, currPlatform ->
                        action.let {
                            channel.toString().let {
                                // When the current chapter item is a payment page, the product
                                // list is cleared and refilled from its payment info; if that info
                                // or its products are null, the list stays empty.
                                if (fragment.mBinding.readerPageView.mCurrentChapterItem is PaymentItem) {
                                    fragment.purchaseProducts.clear()
                                    (fragment.mBinding.readerPageView.mCurrentChapterItem as PaymentItem).paymentInfo?.let {
                                        it.products?.let {
                                            fragment.purchaseProducts.addAll(
                                                it.map {
                                                    it.product
                                                }
                                            )
                                        }

                                    }
                                }
                                // A null or empty platform keeps the previously stored one, which
                                // createOrder and the analytics call below read.
                                if (!currPlatform.isNullOrEmpty()) {
                                    fragment.currentPlatform = currPlatform
                                }

                                // The toggle is published only when the action is not flagged as
                                // an automatic switch.
                                if (!isAutoSwitch) {
                                    fragment.vm.autoSubscribeSubject.onNext(enabled)
                                }

                                when (action) {
                                    // Action 15 opens a String payload as a deep link with reader
                                    // as source; any other payload does nothing.
                                    15 -> {
                                        (data as? String)?.let {
                                            DeepLinkRouter.openUrlWithSource(fragment.requireContext(), it, "reader")
                                        }
                                    }

                                    // Action 13 starts a purchase when the payload is a
                                    // PaymentProduct.
                                    13 -> {
                                        (data as? PaymentProduct)?.let { it ->
                                            val purchaseProduct = it.product
                                            val orderId = purchaseProduct.id
                                            val platform = fragment.currentPlatform
                                            // A product without an id cannot be ordered, so only a
                                            // failure toast is shown.
                                            if (orderId != null) {
                                                val bookId = fragment.bookId.toString()
                                                AnalyticsTracker.mFbLogger.logEvent(
                                                    "fb_mobile_add_to_cart",
                                                    bundleOf(
                                                        "fb_content_type" to "product",
                                                        "fb_content_id" to bookId,
                                                        "fb_currency" to "USD"
                                                    )
                                                )
                                                // The loading dialog is shown before the order
                                                // request, and the product details are stored under
                                                // the product id for later lookup by that id.
                                                fragment.mLoadingDialog.message = fragment.getString(
                                                    R.string.dialog_text_creating_order
                                                )
                                                fragment.mLoadingDialog.show()
                                                fragment.productDetails[orderId] = it.details

                                                // A null channel sends empty strings for both
                                                // channel code and pay type.
                                                fragment.paymentViewModel.createOrder(
                                                    orderId,
                                                    platform,
                                                    channel?.channelCode.orEmpty(),
                                                    channel?.payType.orEmpty()
                                                )
                                            } else {
                                                ToastUtil.show(
                                                    fragment.requireContext(),
                                                    fragment.getString(R.string.text_create_order_failed)
                                                )
                                            }

                                            // The selected product and the start-purchase event
                                            // are recorded even when no order was created.
                                            fragment.selectedProduct = purchaseProduct
                                            // Coin counts that are not numeric become 0, and the
                                            // price is divided by 100, so a priceValue of 499 is
                                            // reported as 4.99.
                                            SensorsAnalytics.trackStartPurchase(
                                                purchaseProduct.coinNum.toIntOrNull() ?: 0,
                                                purchaseProduct.priceValue / 100F,
                                                purchaseProduct.rewardCoinNum.toIntOrNull() ?: 0,
                                                purchaseProduct.id,
                                                "1",
                                                fragment.sourcePage,
                                                fragment.currentPlatform,
                                                null,
                                                null,
                                                fragment.bookId.toString()
                                            )
                                        }
                                    }


                                }
                            }
                        }
                    },
                    {
                        // The second callback only asks the payment view model to refresh.
                        fragment.paymentViewModel.refresh()
                    },
                    { bannerType, bannerId, bannerPosition, exposure, eventId, groupId ->
                        fragment.sensorsAnalyticsViewModel.startOrCancelBannerShowTimer(
                            bannerType,
                            bannerId,
                            bannerPosition,
                            exposure,
                            eventId,
                            groupId
                        )
                    },
                    WelvaNoFragmentExtraViewFactoryGenerateExtraViewClosure2x1x10(fragment),
                    WelvaNoFragmentExtraViewFactoryGenerateExtraViewClosure2x1x11(fragment),
                    fragment.pageInfo
                )
            }

            // Ordinal 5 builds the login view with two fragment-bound callbacks and the page info.
            5 -> {
                ReaderAdvertisingManagement.showLoginView(
                    fragment.requireContext(), view,
                    WelvaNoFragmentExtraViewFactoryGenerateExtraViewClosure2x1x12(fragment),
                    WelvaNoFragmentExtraViewFactoryGenerateExtraViewClosure2x1x13(fragment),
                    fragment.pageInfo
                )
            }

            else -> {
            }
        }
    }

    /**
     * No reader view setup or teardown is done by this factory.
     */
    override fun onReaderViewReady(readerView: ReaderView) {

    }

    override fun onReaderViewDetached() {
    }


}
