/*
 * Maps each SelectedRecommendModel from the network layer to a SelectedRecommend with
 * toSelectedRecommend, giving a list of the same length and order; an empty list maps to an empty
 * list.
 */
package com.elritix.data

import com.elritix.data.network.model.SelectedRecommendModel
import app.mapper.toSelectedRecommend
import app.model.SelectedRecommend

internal object BoutiqueDataRepositoryGetBoutiqueClosure : Function1<List<SelectedRecommendModel>, List<SelectedRecommend>> {
    override fun invoke(it: List<SelectedRecommendModel>) =
        it.map BoutiqueDataRepositoryGetBoutique2@{
            return@BoutiqueDataRepositoryGetBoutique2 it.toSelectedRecommend()
        }
}
