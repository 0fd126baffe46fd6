package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Shared consumer and mapper for several call sites; [id] tells them apart, each forwards the value to [block].
class EnsureSubscribeFunction(val id: Int, val block: (Any?) -> Any?) : Consumer<Any?>, Function<Any?, Any?> {
    override fun accept(t: Any?) {
        block(t)
    }

    override fun apply(t: Any): Any? {
        return block(t)
    }
}
