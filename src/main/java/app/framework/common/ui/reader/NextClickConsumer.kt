package app.framework.common.ui.reader

import io.reactivex.functions.Consumer

class NextClickConsumer
/**
 * Construct a new instance, with the provided `callback` used for evaluating {@link
 * #accept(Object)}
 */
constructor(private val _tag: Int, private val callback: (Any?) -> Unit) :
    Consumer<Any> {

    // Tags 0 to 4 and every other tag forward the item to callback the same way.
    override fun accept(it: Any?) {
        when (_tag) {
            in 0..4 -> {
                callback(it)
            }
            else -> {
                callback(it)
            }
        }
    }
}
