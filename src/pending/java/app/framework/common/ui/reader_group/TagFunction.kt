/*
 * Applies the lambda to each value and returns its result: unchanged for type 0, cast to jd.w_2
 * for type 1, and cast to List otherwise.
 */
package app.framework.common.ui.reader_group

import nd.i_2

class TagFunction(val type: Int, val function: (Any) -> Any) : i_2<Any, Any> {
    override fun apply(t: Any): Any {
        return when (type) {
            0 -> {
               function(t)
            }
            1 -> {
                function(t) as jd.w_2<*>
            }
            else -> {
                function(t) as List<*>
            }
        }
    }
}
