package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.FuelLogItemModel
import app.model.CommentPage
import model.FuelLogItem

/**
 * Keeps only dateline, premium and status per log item. Copies total, nextOffset and nextId
 * unchanged.
 */
object FuelLogsMapper : (PaginationModel<FuelLogItemModel>) -> CommentPage<FuelLogItem> {
    override fun invoke(it: PaginationModel<FuelLogItemModel>): CommentPage<FuelLogItem> = it.run {
        CommentPage(data.map { FuelLogItem(dateline = it.dateline, premium = it.premium, status = it.status) }, total = total, nextOffset = nextOffset, nextId = nextId)
    }
}
