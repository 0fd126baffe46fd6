/*
 * Shows premium entries in a multi-type list, where each item's type is picked by whether it has a
 * description and the registered title and description providers render the rows.
 */
package app.framework.common.ui.payment.premium.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import app.model.PremiumDetail
import provider.PremiumDescProvider
import provider.PremiumTitleProvider

class PremiumListAdapter : MultipleItemRvAdapter<Any, BaseViewHolder>(emptyList()) {

    init {
        // Called in init so the item providers are set up before the adapter is used.
        finishInitialize()
    }

    override fun getViewType(t: Any): Int {
        val type: Int
        // Every item must be a PremiumDetail, or the cast throws.
        val item = t as PremiumDetail
        type = if (item.desc.isNotEmpty()) {
            2
        } else {
            1
        }
        return type
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(PremiumTitleProvider())
        mProviderDelegate.registerProvider(PremiumDescProvider())
    }

}
