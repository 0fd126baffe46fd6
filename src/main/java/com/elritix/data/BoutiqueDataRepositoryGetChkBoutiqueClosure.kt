/*
 * Maps a list of SelectedRecommendModel network objects to SelectedRecommend models with
 * toSelectedRecommend, one for one and in order; empty input returns an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.SelectedRecommendModel
import app.mapper.toSelectedRecommend
import app.model.SelectedRecommend

internal object BoutiqueDataRepositoryGetChkBoutiqueClosure : Function1<List<SelectedRecommendModel>, List<SelectedRecommend>> {
    override fun invoke(it: List<SelectedRecommendModel>) =
        it.map BoutiqueDataRepositoryGetChkBoutique2@{
            return@BoutiqueDataRepositoryGetChkBoutique2 it.toSelectedRecommend()
        }
}
