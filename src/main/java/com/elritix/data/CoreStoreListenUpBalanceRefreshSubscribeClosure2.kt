/*
 * Returns its Boolean argument unchanged: true stays true, false stays false.
 */
package com.elritix.data

internal object CoreStoreListenUpBalanceRefreshSubscribeClosure2 : Function1<Boolean, Boolean> {
    override fun invoke(it: Boolean) = it
}
