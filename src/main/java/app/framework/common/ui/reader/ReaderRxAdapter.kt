/*
 * Adapts a Kotlin function to RxJava's Consumer and Function interfaces.
 */
package app.framework.common.ui.reader

class ReaderRxAdapter(private val type: Int, private val mapper: (Any?) -> Any?) : io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any?, Any?> {
    /**
     * Every type value, including the else branch, calls mapper with r. The type does not change
     * the behaviour, and the result is discarded.
     */
    override fun accept(r: Any?) {
        when (type) {
            0 -> mapper(r)
            1 -> mapper(r)
            2 -> mapper(r)
            3 -> mapper(r)
            4 -> mapper(r)
            5 -> mapper(r)
            6 -> mapper(r)
            7 -> mapper(r)
            8 -> mapper(r)
            9 -> mapper(r)
            10 -> mapper(r)
            11 -> mapper(r)
            12 -> mapper(r)
            13 -> mapper(r)
            14 -> mapper(r)
            15 -> mapper(r)
            16 -> mapper(r)
            17 -> mapper(r)
            18 -> mapper(r)
            19 -> mapper(r)
            20 -> mapper(r)
            21 -> mapper(r)
            22 -> mapper(r)
            23 -> mapper(r)
            24 -> mapper(r)
            25 -> mapper(r)
            26 -> mapper(r)
            27 -> mapper(r)
            28 -> mapper(r)
            else -> mapper(r)
        }
    }

    /**
     * Takes a non-null value and returns mapper's result. As in accept, every branch runs the same
     * call, whatever the type.
     */
    override fun apply(r: Any): Any? {
        return when (type) {
            0 -> mapper(r)
            1 -> mapper(r)
            2 -> mapper(r)
            3 -> mapper(r)
            4 -> mapper(r)
            5 -> mapper(r)
            6 -> mapper(r)
            else -> mapper(r)
        }
    }
}
