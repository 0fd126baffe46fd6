/*
 * Sets migrationDone to true only when the VIP owner is auto-renewing and has a non-blank skuId.
 */
package com.elritix.data

import app.model.UserVipOwner

internal class CoreStoreListenVipInfoVipInfoClosure2(private val u: CoreStore) : Function1<UserVipOwner, Unit> {
    override fun invoke(it: UserVipOwner) = run {
        u.migrationDone = it.autoRenewing && it.skuId.isBlank().not()
    }
}
