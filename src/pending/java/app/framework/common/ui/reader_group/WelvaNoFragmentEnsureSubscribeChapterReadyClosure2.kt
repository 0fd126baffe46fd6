/*
 * Prepares a loaded chapter before showing it. Payment and unlock-hint pages first bring the
 * fragment's shared paymentState balance up to date, and payment pages also get their own
 * PaymentState. Content is then prepared and passed to the page view according to the result's
 * direction. Loading is switched off at the end.
 */
package app.framework.common.ui.reader_group

import chapter.ChapterLoadResult
import com.welvano.app.model.LoadingPageSource
import app.reader.chapter.PaymentState
import app.reader.chapter.ReaderBalance

/**
 * Applies a ready chapter result to the page view, payment state and jump
 * controller, then hides the loading indicator.
 */
internal class WelvaNoFragmentEnsureSubscribeChapterReadyClosure2(
    private val fragment: WelvaNoFragment,
) : (ChapterLoadResult) -> Unit {

    override fun invoke(result: ChapterLoadResult) {
        val content = result.content

        // The retain view model is asked for an action only when it has none, or its action has no
        // charge info.
        if (content is PaymentPage) {
            fragment.retainViewModel.apply {
                val action = retainAction

                if (action == null || action.retainChargeInfo == null) {
                    requestAction()
                }
            }
        }

        content?.bindLayout(fragment.textLayout)
        fragment.mStateHelper.showContent()

        val position = result.position

        content?.prepare()
        val paymentState = fragment.paymentState

        if (content != null) {
            when (content) {
                is PaymentPage -> {
                    val balance = paymentState.balance

                    // The first payment or hint page creates the shared balance, with missing coin
                    // and premium values defaulting to 0.
                    if (balance == null) {
                        paymentState.balance = ReaderBalance(
                            content.unlockHint.type,
                            content.balance?.coin ?: 0,
                            content.balance?.premium ?: 0,
                            content.unlockHint.dedicatedPremium,
                            content.unlockHint.realPrice,
                            content.unlockHint.originalPrice,
                        )
                    } else {
                        // When updateFrom reports a change, the page's own PaymentState balance,
                        // if present, gets the same update.
                        val balanceUpdated = balance.updateFrom(content.balance, content.unlockHint)

                        if (balanceUpdated) {
                            content.paymentState?.balance?.updateFrom(content.balance, content.unlockHint)
                        }
                    }

                    // A page that already has a PaymentState keeps it; otherwise one is built from
                    // the fragment's shared state, including its balance.
                    if (content.paymentState == null) {
                        content.paymentState = PaymentState(
                            paymentState.paymentChannels,
                            paymentState.skus,
                            paymentState.balance,
                            paymentState.actOperation,
                            paymentState.status,
                            paymentState.defaultSelectChannel,
                        )
                    }
                }

                is UnlockHintPage -> {
                    val balance = paymentState.balance

                    if (balance == null) {
                        paymentState.balance = ReaderBalance(
                            content.unlockHint.type,
                            content.balance?.coin ?: 0,
                            content.balance?.premium ?: 0,
                            content.unlockHint.dedicatedPremium,
                            content.unlockHint.realPrice,
                            content.unlockHint.originalPrice,
                        )
                    } else {
                        // Here the return value of updateFrom is not used.
                        balance.updateFrom(content.balance, content.unlockHint)
                    }
                }
            }

            // loadedFlag is set only when content is non-null.
            fragment.loadedFlag.setValue(fragment, true, WelvaNoFragment.delegatedProperties[0])

            // -1 and 1 load the previous or next chapter with the result's animate flag. 0 sets
            // the chapter at the result's position. Any other value loads nothing.
            when (result.direction) {
                -1 -> fragment.mBinding.readerPageView.loadPreChapter(content, result.animate)
                1 -> fragment.mBinding.readerPageView.loadNextChapter(content, result.animate)
                0 -> {
                    fragment.lastPosition = 0

                    fragment.mBinding.readerPageView.setChapterWithPosition(content, position)

                    // Loading placeholder pages skip the autoScroll reset and the jump. On this
                    // path jumpTo always receives 0.
                    if (content !is LoadingPageSource) {
                        fragment.autoScroll = false
                        fragment.jumpController.jumpTo(result.direction)
                    }
                }
            }
        }

        // Runs even when content is null, so loading is switched off in every case.
        fragment.setLoading(false)
    }
}
