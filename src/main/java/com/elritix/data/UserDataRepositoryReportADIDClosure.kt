/*
 * When a device-binding result is bound, sets its token on the state machine's current user and
 * commits that user.
 */
package com.elritix.data

import com.elritix.data.network.model.BindDeviceModel

internal class UserDataRepositoryReportADIDClosure(
        private val repository: UserDataRepository
) : (BindDeviceModel) -> Unit {
    override fun invoke(it: BindDeviceModel) {
        // An unbound result changes nothing, and so does a missing current user, because of the
        // early return below.
        if (it.isBound) {
            // Store the token on the signed-in user, if there is one
            val currentUser = with(repository.store.database) { databaseHolder.database.stateMachine().current() ?: return }.apply {
                token = it.token
            }
            repository.store.database.databaseHolder.database.stateMachine().commit(currentUser)
        }
    }
}
