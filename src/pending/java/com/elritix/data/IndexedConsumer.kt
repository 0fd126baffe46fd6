/*
 * Sends values for index 0 through BenefitsDataRepositoryGetActQuickClosure.accept together with
 * the function, and passes values for any other index straight to the function.
 */
package com.elritix.data

import io.reactivex.functions.Consumer

class IndexedConsumer(
    val index: Int,
    val function: (Any?) -> Unit
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (index) {
            0 -> BenefitsDataRepositoryGetActQuickClosure.accept(function, value)
            else -> function(value)
        }
    }
}
