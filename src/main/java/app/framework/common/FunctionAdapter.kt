/*
 * Wraps one Kotlin function so that it can be passed to RxJava as a Consumer, a Predicate or a
 * Function. Every method invokes the same function on the value, whatever kind is, so kind only
 * labels the instance and changes no behaviour. accept discards the result, test casts it to
 * Boolean, and apply returns it as R.
 */
package app.framework.common

/**
 * T is bounded by Any, so the wrapped function never receives null; R may be nullable.
 */
class FunctionAdapter<T : Any, R : Any?>(val kind: Int, val function: (T) -> R) :
    io.reactivex.functions.Consumer<T>,
    io.reactivex.functions.Predicate<T>, io.reactivex.functions.Function<T, R> {
    override fun accept(value: T) {
        // Every branch, including else, makes the same call, so for example kind 0 and kind 99
        // behave identically.
        when (kind) {
            0 -> function.invoke(value)
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            3 -> function.invoke(value)
            4 -> function.invoke(value)
            5 -> function.invoke(value)
            6 -> function.invoke(value)
            7 -> function.invoke(value)
            8 -> function.invoke(value)
            9 -> function.invoke(value)
            10 -> function.invoke(value)
            11 -> function.invoke(value)
            12 -> function.invoke(value)
            13 -> function.invoke(value)
            14 -> function.invoke(value)
            15 -> function.invoke(value)
            16 -> function.invoke(value)
            17 -> function.invoke(value)
            18 -> function.invoke(value)
            19 -> function.invoke(value)
            20 -> function.invoke(value)
            21 -> function.invoke(value)
            22 -> function.invoke(value)
            23 -> function.invoke(value)
            24 -> function.invoke(value)
            25 -> function.invoke(value)
            26 -> function.invoke(value)
            27 -> function.invoke(value)
            28 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }

    override fun test(value: T): Boolean {

        return when (kind) {
            // If the function returns something that is not a Boolean, such as a String or null,
            // this cast throws instead of filtering.
            2 -> function.invoke(value) as Boolean
            3 -> function.invoke(value) as Boolean
            else -> function.invoke(value) as Boolean
        }
    }

    override fun apply(value: T): R {
        return when (kind) {
            // The function already returns R, so this cast is unchecked because of erasure and
            // adds no runtime check.
            0 -> function.invoke(value) as R
            1 -> function.invoke(value) as R
            4 -> function.invoke(value) as R
            5 -> function.invoke(value) as R
            6 -> function.invoke(value) as R
            7 -> function.invoke(value) as R
            8 -> function.invoke(value) as R
            10 -> function.invoke(value) as R
            11 -> function.invoke(value) as R
            12 -> function.invoke(value) as R
            13 -> function.invoke(value) as R
            14 -> function.invoke(value) as R
            15 -> function.invoke(value) as R
            16 -> function.invoke(value) as R
            17 -> function.invoke(value) as R
            18 -> function.invoke(value) as R
            19 -> function.invoke(value) as R
            20 -> function.invoke(value) as R
            21 -> function.invoke(value) as R
            22 -> function.invoke(value) as R
            23 -> function.invoke(value) as R
            24 -> function.invoke(value) as R
            25 -> function.invoke(value) as R
            26 -> function.invoke(value) as R
            27 -> function.invoke(value) as R
            28 -> function.invoke(value) as R

            else -> function.invoke(value) as R
        }
    }
}
