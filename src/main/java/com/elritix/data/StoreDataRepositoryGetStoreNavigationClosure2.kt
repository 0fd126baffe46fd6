/*
 * Converts network navigation models to StoreNavigation values, copying each field and tagging
 * every item with the section number given at construction.
 */
package com.elritix.data

import app.model.StoreNavigation
import com.elritix.data.network.model.StoreNavigationModel

internal class StoreDataRepositoryGetStoreNavigationClosure2(private val sect: Int) :
    (List<StoreNavigationModel>) -> List<StoreNavigation> {
    override fun invoke(it: List<StoreNavigationModel>): List<StoreNavigation> {
        // Order and size are kept, so an empty input gives an empty list.
        return it.map { model ->
            StoreNavigation(
                model.title,
                model.url,
                model.icon,
                model.appLink,
                sect,
                model.action
            )
        }
    }
}
