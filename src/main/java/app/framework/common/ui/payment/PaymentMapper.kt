package app.framework.common.ui.payment

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function as ErrorMapper

class PaymentMapper(val tag: (Any) -> Any) : ErrorMapper<Any, Any>, Consumer<Any> {
        /**
         * apply returns the result of tag; accept calls it and drops the result.
         */
        override fun apply(t: Any): Any {
            return tag(t)
        }

        override fun accept(t: Any) {
            tag(t)
        }
}
