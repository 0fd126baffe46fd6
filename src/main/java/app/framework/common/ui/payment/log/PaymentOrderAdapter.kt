/*
 * Binds each PurchaseDetail to one payment-log row, showing the coin and premium amounts, the
 * price and the order time. The price text is chosen by currency code, and the time is formatted
 * with a date pattern read from resources.
 */
package app.framework.common.ui.payment.log

import app.model.PurchaseDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PaymentOrderAdapter : BaseQuickAdapter<PurchaseDetail, BaseViewHolder>(R.layout.item_payment_log, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: PurchaseDetail) {
        val context = helper.itemView.context

        var coins = item.orderCoin
        // A zero amount hides its view: for example, orderCoin 0 gives showCoins false, and
        // setGone then hides item_payment_coin.
        val showCoins = coins != 0
        var premium = item.orderPremium
        val showPremium = premium != 0

        helper.setGone(R.id.item_payment_coin, showCoins)
                .setGone(R.id.payment_vouchers, showPremium)
                .setText(R.id.product_name, item.productName)
                .setText(R.id.item_payment_coin, coins.toString())
                .setText(R.id.item_payment_vouchers, premium.toString())

        var currencyCode = item.currencyCode
        // USD and CNY get a symbol prefix and no space, so a fee of 4.99 shows as "US$4.99". Any
        // other code is shown as code, a space, then the fee, such as "EUR 4.99".
        val cost = if (currencyCode.equals("USD")) {
            String.format(Locale.getDefault(), "US\$%s", item.orderFee)
        } else if (currencyCode.equals("CNY")) {
            String.format(Locale.getDefault(), "CN\u00a5%s", item.orderFee)
        } else {
            String.format(Locale.getDefault(), "%s %s", currencyCode, item.orderFee)
        }
        helper.setText(R.id.item_payment_cny, cost)

        // orderModify is in seconds, so it is multiplied by 1000 to get the milliseconds that Date
        // expects; the 1000L makes the product a Long.
        val timeInMillis = item.orderModify * 1000L
        val timeFormate = mContext.getString(R.string.datetime_format_seconds)
        val simpleDateFormat = SimpleDateFormat(timeFormate, Locale.getDefault())

        val timeStr = simpleDateFormat.format(Date(timeInMillis))
        helper.setText(R.id.item_payment_time, timeStr)
    }
}
