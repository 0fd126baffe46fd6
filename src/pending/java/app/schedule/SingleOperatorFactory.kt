package app.schedule

import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.internal.operators.single.j_2

/**
 * Every method except subscribeOnScheduler returns j_2.
 */
interface SingleOperatorFactory {
    fun fromValue(value: Int): j_2

    /**
     * Here min is a String, while max, step and defaultValue are Int.
     */
    fun fromValueWithRange(
        value: Int,
        min: String,
        max: Int,
        step: Int,
        defaultValue: Int
    ): j_2

    fun fromValueWithBounds(
        id: Int,
        start: Int,
        end: Int,
        initialValue: Int?,
        targetValue: Int?,
        delay: Int?
    ): j_2

    /**
     * Only this method returns SingleSubscribeOn instead of j_2.
     */
    fun subscribeOnScheduler(
        duration: Int,
        interpolator: Int?,
        listener: Int?,
        layer: Int?
    ): SingleSubscribeOn

    fun fromValueFlagged(value: Int, flag: Boolean): j_2
}
