/*
 * Applies a loaded payment product list to the reader's shared paymentState. The status is copied
 * only while either stored product list is still empty. On a Success that has data, an incomplete
 * state takes pendingProducts as its products and the new list as its vipProducts, and
 * refreshPayment then redraws it. When both lists are already filled, the code instead updates the
 * payment page that is currently shown, if there is one.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.payment.PaymentProduct
import app.reader.chapter.PaymentState
import resource.Resource
import resource.ResourceStatus

class WelvaNoFragmentEnsureSubscribeUpPercentClosure(private val fragment: WelvaNoFragment) : (Resource<List<PaymentProduct>>) -> Unit {

    override fun invoke(r: Resource<List<PaymentProduct>>) = fragment.run {
        val paymentState: PaymentState = paymentState
        //更新内存存储的价格
        if (paymentState.products.isEmpty() || paymentState.vipProducts.isEmpty()) {
            paymentState.status = r.status
        }
        if (r.status == ResourceStatus.Success) {
            if (r.data.isNullOrEmpty()) {
                return@run   //没数据不刷新item更新
            }
            // For example, if products is filled but vipProducts is empty, this check is true, so
            // both lists are assigned and refreshPayment runs.
            if (!(paymentState.products.isNotEmpty() && paymentState.vipProducts.isNotEmpty())) {
                paymentState.products = pendingProducts
                paymentState.vipProducts = r.data!!
                refreshPayment()
            } else {
                pendingProducts.run {
                    r.data!!.toString()
                }
                // 当前页是付费页时，更新该页自身的价格状态后再刷新
                val page = mBinding.readerPageView.mCurrentChapterItem as? PaymentItem ?: return@run
                page.paymentState?.run {
                    this.status = r.status
                    this.products = pendingProducts
                    this.vipProducts = r.data!!
                }
                mBinding.readerPageView.updatePayment(page.paymentState ?: paymentState, page)
            }
        }
    }

}
