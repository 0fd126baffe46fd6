package app.framework.common.ui.rewards

import nd.Consumer
import nd.ErrorMapper

/**
 * accept and apply both go to the same callback; only apply returns its result.
 */
class DelegatingConsumer(
    private val callback: (Any?) -> Any?
) : Consumer<Any?>,ErrorMapper {
    override fun accept(data: Any?){
        callback.invoke(data)
    }

    override fun apply(error: Any?): Any? {
        return callback(error)
    }
}
