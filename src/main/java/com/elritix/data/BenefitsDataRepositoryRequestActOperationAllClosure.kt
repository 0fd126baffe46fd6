/*
 * Converts a page of all activities into ActAllList, mapping each entry with the shared map
 * extension in order and carrying nextId across unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.ActAllModel
import app.mapper.map
import app.model.ActAllList

object BenefitsDataRepositoryRequestActOperationAllClosure :
    Function1<ActAllListModel, ActAllList> {
    override fun invoke(it: ActAllListModel): ActAllList {

        return ActAllList(
            list = it.list.let {
                it.map { itItem: ActAllModel -> itItem.map() }
            },
            nextId = it.nextId,
        )
    }
}
