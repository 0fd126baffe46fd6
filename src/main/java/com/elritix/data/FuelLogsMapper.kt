/*
 * Converts a network page of fuel log items into an app page. It copies date, premium and status
 * for each item in order, and keeps total, next and nextToken unchanged.
 */
package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.FuelLogItemModel
import app.model.Pagination
import app.model.FuelLogItem

object FuelLogsMapper : (PaginationModel<FuelLogItemModel>) -> Pagination<FuelLogItem> {
    override fun invoke(it: PaginationModel<FuelLogItemModel>): Pagination<FuelLogItem> = it.run {
        Pagination(data.map { FuelLogItem(date = it.date, premium = it.premium, status = it.status) }, total = total, next = next, nextToken = nextToken)
    }
}
