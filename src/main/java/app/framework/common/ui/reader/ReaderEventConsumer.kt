/*
 * Adapts a Kotlin function to RxJava's Consumer so it can be passed where a Consumer is expected.
 * The event type fixed at construction selects a branch of the when.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.Consumer

class ReaderEventConsumer(
    private val eventType: Int,
    private val action: (Any?) -> Unit
) : Consumer<Any> {
    // Every event type forwards the value to the wrapped function unchanged
    override fun accept(t: Any) = when (eventType) {
        // The when serves as the expression body, and the trailing empty let discards its value so
        // accept returns Unit, matching Consumer's void method.
        1 -> {
            // RxJava does not emit null, so the action receives non-null values even though it
            // accepts Any?.
            action.invoke(t)
        }
        2 -> {
            action.invoke(t)
        }
        0 -> {
            action.invoke(t)
        }
        3 -> {
            action.invoke(t)
        }
        5 -> {
            action.invoke(t)
        }
        6 -> {
            action.invoke(t)
        }
        7 -> {
            action.invoke(t)
        }
        4 -> {
            action.invoke(t)
        }
        9 -> {
            action.invoke(t)
        }
        8 -> {
            action.invoke(t)
        }
        10 -> {
            action.invoke(t)
        }
        11 -> {
            action.invoke(t)
        }
        12 -> {
            action.invoke(t)
        }
        13 -> {
            action.invoke(t)
        }
        14 -> {
            action.invoke(t)
        }
        15 -> {
            action.invoke(t)
        }
        16 -> {
            action.invoke(t)
        }
        17 -> {
            action.invoke(t)
        }
        18 -> {
            action.invoke(t)
        }
        21 -> {
            action.invoke(t)
        }
        19 -> {
            action.invoke(t)
        }
        20 -> {
            action.invoke(t)
        }
        22 -> {
            action.invoke(t)
        }
        23 -> {
            action.invoke(t)
        }
        24 -> {
            action.invoke(t)
        }
        25 -> {
            action.invoke(t)
        }
        26 -> {
            action.invoke(t)
        }
        27 -> {
            action.invoke(t)
        }
        // Values outside 0 to 28, negative ones included, reach the else branch, which also calls
        // the function, so no event type is dropped.
        28 -> {
            action.invoke(t)
        }
        else -> action.invoke(t)
    }.let { }
}
