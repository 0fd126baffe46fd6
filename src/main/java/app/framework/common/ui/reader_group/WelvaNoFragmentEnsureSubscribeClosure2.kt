/*
 * Handles a payment-info resource by showing the loading dialog while loading and dismissing it
 * for any other status. On success with data, it pushes the pair's second string to the stored
 * payment page, to the current chapter item's payment state and to a visible payment page view.
 */
package app.framework.common.ui.reader_group

import com.welvano.app.model.PageItem
import resource.Resource as ResourceState
import resource.ResourceStatus

internal class WelvaNoFragmentEnsureSubscribeClosure2(private val fragment: WelvaNoFragment) : (ResourceState<Pair<String, String>>) -> Unit {
    override fun invoke(state: ResourceState<Pair<String, String>>) {
        if (state.status == ResourceStatus.Loading) {
            fragment.paymentLoadingDialog.show()
        } else {
            fragment.paymentLoadingDialog.dismiss()
        }
        if (state.status == ResourceStatus.Success && state.data != null) {
            val paymentInfo = state.data!!.second
            // The stored page keeps its first nonempty text; this only fills it when empty.
            if (fragment.paymentPage.payloadText.isEmpty()) {
                fragment.paymentPage.payloadText = paymentInfo
            }
            // Unlike the stored page, the current chapter's payment state is overwritten every
            // time.
            val paymentPage = fragment.mBinding.readerView.mCurrentChapterItem
            if (paymentPage is PaymentPage) {
                paymentPage.paymentState?.payloadText = paymentInfo
            }
            val pageStyle = fragment.mBinding.readerView.currentPageView?.currentPageItem?.style
            if (pageStyle == PageItem.PageStyle.PAYMENT) {
                fragment.mBinding.readerView.currentPageView?.refreshExtraData(paymentInfo)
            }
        }
    }
}
