/*
 * Adapts a Kotlin function to both the Rx Function and Consumer interfaces, so one instance can
 * serve as a map step or as a subscriber callback.
 */
package com.elritix.data

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Shared adapter: caseIndex picks which wrapped function call this instance stands for.
class BookShelfResponseMapper  constructor(
    val caseIndex:Int, val mapper: Function1<Any?, Any?>)
    :Function<Any?, Any?>,Consumer<Any?>
{
    /**
     * The mapper's return value is discarded.
     */
    override fun accept(value: Any?) {
        mapper(value)
    }

    /**
     * caseIndex makes no difference to the result. The trailing !! turns a null mapper result into
     * a NullPointerException, since RxJava 2 map functions may not return null.
     */
    override fun apply(value: Any): Any {
        return when(caseIndex){
            // Every index invokes the mapper directly.
            0-> mapper(value)
            1-> mapper(value)
            2-> mapper(value)
            3-> mapper(value)
            4-> mapper(value)
            5-> mapper(value)
            6-> mapper(value)
            7-> mapper(value)
            8-> mapper(value)
            9-> mapper(value)
            10-> mapper(value)
            11-> mapper(value)
            12-> mapper(value)
            13-> mapper(value)
            else-> mapper(value)
        }!!
    }
}
