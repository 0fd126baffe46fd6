/*
 * Turns a ShelfQuickListModel into a list of ShelfDrawer by applying toShelfDrawer to each data
 * entry, keeping their order and count.
 */
package com.elritix.data.drawer

import com.elritix.data.drawer.network.model.ShelfQuickListModel
import app.freeorder.ShelfDrawer
import app.mapper.toShelfDrawer

internal object DrawerDataRepositoryGetShelfQuickClosure2 : (ShelfQuickListModel) -> List<ShelfDrawer> {
    override fun invoke(it: ShelfQuickListModel): List<ShelfDrawer> =
        it.data.map { it.toShelfDrawer() }
}
