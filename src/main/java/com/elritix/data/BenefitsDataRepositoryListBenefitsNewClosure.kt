/*
 * Maps a BenefitsModel to the app's Benefits type by calling the shared map extension, unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.BenefitsModel
import app.mapper.map
import app.model.Benefits

object BenefitsDataRepositoryListBenefitsNewClosure : Function1<BenefitsModel, Benefits> {
    override fun invoke(it: BenefitsModel): Benefits {
        return it.map()
    }
}
