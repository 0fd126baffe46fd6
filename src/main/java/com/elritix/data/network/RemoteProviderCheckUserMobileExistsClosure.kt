/*
 * Reduces a checker response to just its exists flag.
 */
package com.elritix.data.network

import com.elritix.data.network.model.CheckerModel

internal object RemoteProviderCheckUserMobileExistsClosure : (CheckerModel) -> Boolean {
    override fun invoke(it: CheckerModel): Boolean = it.exists
}
