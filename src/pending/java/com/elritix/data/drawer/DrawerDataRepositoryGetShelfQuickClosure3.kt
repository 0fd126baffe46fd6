/*
 * Maps a ShelfQuickListModel to a list of ShelfDrawer, converting each data entry with
 * toShelfDrawer from the mapper package and keeping their order.
 */
package com.elritix.data.drawer

import com.elritix.data.drawer.network.model.ShelfQuickListModel
import app.freeorder.ShelfDrawer
import mapper.toShelfDrawer

internal object DrawerDataRepositoryGetShelfQuickClosure3 : (ShelfQuickListModel) -> List<ShelfDrawer> {
    override fun invoke(it: ShelfQuickListModel): List<ShelfDrawer> =
        it.data.map { it.toShelfDrawer() }
}
