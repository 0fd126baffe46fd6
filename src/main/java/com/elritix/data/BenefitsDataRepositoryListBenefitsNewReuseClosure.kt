/*
 * Maps a BenefitsModel to the app's Benefits type through the shared map extension, with nothing
 * added.
 */
package com.elritix.data

import com.elritix.data.network.model.BenefitsModel
import app.mapper.map
import app.model.Benefits

object BenefitsDataRepositoryListBenefitsNewReuseClosure : Function1<BenefitsModel, Benefits> {
    override fun invoke(it: BenefitsModel): Benefits {
        return it.map()
    }
}
