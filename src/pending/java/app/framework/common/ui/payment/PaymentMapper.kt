package app.framework.common.ui.payment

import rx.Consumer
import rx.ErrorMapper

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
