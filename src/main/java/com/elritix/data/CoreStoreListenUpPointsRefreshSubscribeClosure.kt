/*
 * Reports true only while the CoreStore's syncVersion is greater than zero.
 */
package com.elritix.data

internal class CoreStoreListenUpPointsRefreshSubscribeClosure(private val u: CoreStore) : Function0<Boolean> {
    override fun invoke() = (u.syncVersion > 0)
}
