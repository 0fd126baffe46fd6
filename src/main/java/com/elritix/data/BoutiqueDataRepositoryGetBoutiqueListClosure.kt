/*
 * Converts each SelectedModel to a SelectedBook with the map extension from app.mapper, not the
 * collection map, keeping the list's order and size.
 */
package com.elritix.data

import com.elritix.data.network.model.SelectedModel
import app.mapper.map
import app.model.SelectedBook

internal object BoutiqueDataRepositoryGetBoutiqueListClosure : Function1<List<SelectedModel>, List<SelectedBook>> {
    override fun invoke(it: List<SelectedModel>) =
        it.map BoutiqueDataRepositoryGetBoutiqueList2@{
            return@BoutiqueDataRepositoryGetBoutiqueList2 it.map()
        }
}
