/*
 * Wraps a function as an RxJava Consumer; whatever the tag, each accepted value, null included,
 * goes to the function unchanged.
 */
package app.framework.common.ui.profile

import io.reactivex.functions.Consumer

private class IndexedConsumer(tag: Int, function: (Any?) -> Unit) : Consumer<Any?> {
    private val tag = tag
    private val function = function
    override fun accept(t: Any?) {
        when (tag) {
            0 -> function.invoke(t)
            else -> {
                function.invoke(t)
            }
        }
    }

}
