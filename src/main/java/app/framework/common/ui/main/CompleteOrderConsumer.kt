/*
 * Adapts a Kotlin lambda into an RxJava Consumer that hands each item straight to it.
 */
package app.framework.common.ui.main

import io.reactivex.functions.Consumer

class CompleteOrderConsumer(
    private val consumer: (p1: Any?) -> Unit
) : Consumer<Any> {
    override fun accept(it: Any?) = consumer.invoke(it)
}
