/*
 * Accepts a possibly null MessageModel and returns Unit; the response is not read and no state is
 * changed.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import kotlin.jvm.functions.Function1

class BookDataRepositorySaveCloudHistoryClosure(private val books: List<String>) :
    Function1<MessageModel?, Unit> {

    override operator fun invoke(model: MessageModel?) {
        // No per-book work is done here.
        for (book in books) {
        }
    }

}
