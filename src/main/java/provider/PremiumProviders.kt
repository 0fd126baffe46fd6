package provider

import app.model.PremiumDetail
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.cozyread.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// The two row types of the voucher (premium) history list (PremiumListAdapter: 1 without a
// description, 2 with one and its action button, whose click the list opens as a link).

/** A voucher grant: why (type), amount, what is left of it, when it came and how long it is valid. */
class PremiumTitleProvider : BaseItemProvider<Any, BaseViewHolder>() {
    override fun viewType() = 1
    override fun layout() = R.layout.item_premium_title
    override fun convert(helper: BaseViewHolder, data: Any, position: Int) = bindPremium(helper, data as PremiumDetail)
}

/** A voucher grant with its description and, when it has one, an action button. */
class PremiumDescProvider : BaseItemProvider<Any, BaseViewHolder>() {
    override fun viewType() = 2
    override fun layout() = R.layout.item_premium_desc
    override fun convert(helper: BaseViewHolder, data: Any, position: Int) {
        val item = data as PremiumDetail
        bindPremium(helper, item)
        helper.setText(R.id.item_premium_desc, item.desc)
            .setText(R.id.item_premium_button, item.buttonText)
            .setVisible(R.id.item_premium_button, item.buttonText.isNotEmpty())
            .addOnClickListener(R.id.item_premium_button)
    }
}

private fun BaseItemProvider<*, *>.bindPremium(helper: BaseViewHolder, item: PremiumDetail) {
    // Times come in seconds.
    val format = SimpleDateFormat(mContext.getString(R.string.datetime_format_seconds), Locale.getDefault())
    fun date(seconds: Long) = format.format(Date(seconds * 1000L))
    helper.setText(R.id.item_premium_title, item.type)
        .setText(R.id.item_premium_num, "+${item.coin}")
        .setText(R.id.item_premium_vouchers, mContext.getString(R.string.premium_remain, item.remain))
        .setText(R.id.item_premium_create_time, date(item.createTime))
        .setText(R.id.item_premium_period, mContext.getString(R.string.premium_period, date(item.createTime), date(item.endTime)))
}
