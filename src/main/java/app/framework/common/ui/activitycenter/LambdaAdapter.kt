/*
 * Lets one Kotlin function of one nullable argument serve as both an RxJava Consumer and an RxJava
 * Function, so the same object can be passed to a side-effect operator or a mapping operator. The
 * integer kind is fixed at construction. accept runs the block the same way for every kind. apply
 * uses kind only to choose which type the block's result is cast to.
 */
package app.framework.common.ui.activitycenter

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import resource.Resource

// Wraps a Kotlin function as an Rx Consumer or Function; [kind] selects the call site.
class LambdaAdapter(val kind: Int, val block: (Any?) -> Any?) : Consumer<Any>, Function<Any, Any> {

    override fun accept(value: Any) {
        // Every branch, including else, invokes block with the value and discards its return, so
        // kind never changes what accept does; an unlisted kind such as 29 or -1 falls to else.
        when (kind) {
            0 -> block.invoke(value)
            1 -> {
                block.invoke(value)
            }
            2 -> {
                block.invoke(value)
            }
            3 -> block.invoke(value)
            4 -> block.invoke(value)
            5 -> {
                block.invoke(value)
            }
            6 -> block.invoke(value)
            7 -> {
                block.invoke(value)
            }
            8 -> {
                block.invoke(value)
            }
            9 -> block.invoke(value)
            10 -> {
                block.invoke(value)
            }
            11 -> {
                block.invoke(value)
            }
            12 -> {
                block.invoke(value)
            }
            13 -> {
                block.invoke(value)
            }
            14 -> {
                block.invoke(value)
            }
            15 -> {
                block.invoke(value)
            }
            16 -> {
                block.invoke(value)
            }
            17 -> {
                block.invoke(value)
            }
            18 -> {
                block.invoke(value)
            }
            19 -> {
                block.invoke(value)
            }
            20 -> {
                block.invoke(value)
            }
            21 -> {
                block.invoke(value)
            }
            22 -> {
                block.invoke(value)
            }
            23 -> {
                block.invoke(value)
            }
            24 -> {
                block.invoke(value)
            }
            25 -> {
                block.invoke(value)
            }
            26 -> {
                block.invoke(value)
            }
            27 -> {
                block.invoke(value)
            }
            28 -> {
                block.invoke(value)
            }
            else -> {
                block.invoke(value)
            }
        }
    }

    override fun apply(value: Any): Any {
        // Kind 1 casts the result to ObservableSource, for flatMap-style operators; kind 0 and
        // every other kind cast it to Resource. A null result or one of another type makes the
        // cast throw inside the stream.
        return when (kind) {
            0 -> block.invoke(value) as Resource<*>
            1 -> block.invoke(value) as ObservableSource<*>
            else -> block.invoke(value) as Resource<*>
        }
    }

}
