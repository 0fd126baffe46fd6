/*
 * Binds each BatchSubscribeDetail to an item_batch_record row that shows only its chapter title.
 * The list starts empty, and the owning fragment replaces or extends it.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import app.model.BatchSubscribeDetail

class BatchSubscribeLogAdapter :
    BaseQuickAdapter<BatchSubscribeDetail, BaseViewHolder>(
        R.layout.item_batch_record,
        mutableListOf()
    ) {
    override fun convert(helper: BaseViewHolder, item: BatchSubscribeDetail) {
        helper
            .setText(R.id.item_batch_record_title, item.chapterTitle)
    }
}
