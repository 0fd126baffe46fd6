/*
 * Logs the store out for every message it receives, without reading the message's contents.
 */
package com.elritix.data

import app.model.Message

internal class CoreStoreListenUpTokenExpiredClosure(private val u: CoreStore) : Function1<Message, Unit> {
    override fun invoke(it: Message) = run {
        u.logout()
    }
}
