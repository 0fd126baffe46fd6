/*
 * A stateless function object that accepts a FreeOrderModel and returns Unit without using it.
 */
package com.elritix.data.drawer

import com.elritix.data.drawer.network.model.FreeOrderModel

internal object DrawerDataRepositoryGetFreeOrderClosure : (FreeOrderModel) -> Unit {
  override fun invoke(model: FreeOrderModel) {
  }
}
