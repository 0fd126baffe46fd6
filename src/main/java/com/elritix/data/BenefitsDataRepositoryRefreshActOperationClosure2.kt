/*
 * Maps an activity-operation list response to the app's ActOperationList through the shared map
 * extension, with no time filtering.
 */
package com.elritix.data

import com.elritix.data.network.model.ActOperationListModel
import app.mapper.map
import app.model.ActOperationList

object BenefitsDataRepositoryRefreshActOperationClosure2 : Function1<ActOperationListModel, ActOperationList> {
    override fun invoke(it: ActOperationListModel): ActOperationList {
        return it.map()
    }
}
