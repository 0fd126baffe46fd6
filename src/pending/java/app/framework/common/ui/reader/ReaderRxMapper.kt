/*
 * Adapts a Kotlin function to the nd.i_2 interface and returns mapper's result for every type
 * value.
 */
package app.framework.common.ui.reader

class ReaderRxMapper(private val type: Int, private val mapper: (Any?) -> Any?) : nd.i_2<Any?, Any?> {
    override fun apply(r: Any?): Any? {
        return when (type) {
            0 -> mapper(r)
            1 -> mapper(r)
            else -> mapper(r)
        }
    }
}
