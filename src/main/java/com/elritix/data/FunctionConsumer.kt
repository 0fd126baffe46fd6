/*
 * Adapts a Kotlin function to an RxJava Consumer, passing each accepted value straight to it.
 */
package com.elritix.data

import io.reactivex.functions.Consumer

class FunctionConsumer(
    val function: (Any?) -> Unit
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        function(value)
    }
}
