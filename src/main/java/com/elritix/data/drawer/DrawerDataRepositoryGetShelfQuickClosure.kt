/*
 * Holds a DrawerDataRepository and a user id; invoking it on a ShelfQuickListModel throws
 * NullPointerException.
 */
package com.elritix.data.drawer

import com.elritix.data.drawer.network.model.ShelfQuickListModel

internal class DrawerDataRepositoryGetShelfQuickClosure(private val repository: DrawerDataRepository, val userId: Int) : (ShelfQuickListModel) -> Unit {
  override fun invoke(model: ShelfQuickListModel) {
    throw NullPointerException()
  }
}
