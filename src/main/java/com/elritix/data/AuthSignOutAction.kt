/*
 * Rx Action that signs the user out through the repository's sources.
 */
package com.elritix.data

import io.reactivex.functions.Action

class AuthSignOutAction(
    val repository: AuthDataRepository,
) : Action {
    override fun run() {
        repository.sources.logout()
    }
}
