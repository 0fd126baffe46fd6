/*
 * Wraps a function as an RxJava Consumer; tag 0, tag 1 and every other tag take the same path,
 * handing the accepted value, null included, straight to the function.
 */
package app.framework.common.ui.profile

import io.reactivex.functions.Consumer

private class MultiCaseConsumer(tag: Int, function: (Any?) -> Unit) : Consumer<Any?> {
    private val tag = tag
    private val function = function
    override fun accept(t: Any?) {
        when (tag) {
            0 -> function.invoke(t)
            1 -> {
                function.invoke(t)
            }
            else -> {
                function.invoke(t)
            }
        }
    }

}
