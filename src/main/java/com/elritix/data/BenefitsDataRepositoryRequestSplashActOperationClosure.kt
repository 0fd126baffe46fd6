/*
 * Maps an activity-operation list to ActOperationList with the shared map extension, without the
 * running-now filter used for cached lists.
 */
package com.elritix.data

import com.elritix.data.network.model.ActOperationListModel
import app.mapper.map
import app.model.ActOperationList

object BenefitsDataRepositoryRequestSplashActOperationClosure : Function1<ActOperationListModel, ActOperationList> {
    override fun invoke(it: ActOperationListModel): ActOperationList {
        return it.map()
    }
}
