package group.deny.app.data.worker

import nd.Consumer
import yd.OneArgFunction

/**
 * Adapts a OneArgFunction into a Consumer; type is stored but not read by accept.
 */
class FunctionConsumer(
    val type: Int,
    val callback: OneArgFunction,
) : Consumer<Any> {

    // every type forwards the received value to the callback
    override fun accept(t: Any?) {
        // A null value is passed through to the callback unchanged.
        callback.invoke(t)
    }
}
