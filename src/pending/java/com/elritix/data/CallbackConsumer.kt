/*
 * Forwards each accepted value to callback: kind 0 goes through invokeCallback, and every other
 * kind calls it directly.
 */
package com.elritix.data

class CallbackConsumer(
    val kind: Int,
    val callback: (Any?) -> Unit,
) : nd.g_2<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> `BenefitsDataRepository$requestActOperation$1`.invokeCallback(callback, t)
            1 -> callback(t)
            else -> callback(t)
        }
    }
}
