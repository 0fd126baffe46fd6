/*
 * Wraps a Kotlin function as an Rx Function. apply forwards its argument to mapper whatever
 * caseIndex holds, and can return null, whereas BookShelfResponseMapper asserts non-null.
 */
package com.elritix.data

import io.reactivex.functions.Function

// Shared adapter: caseIndex picks which wrapped function call this instance stands for.
class ModelMapper constructor(
    val caseIndex:Int,
    val mapper:  Function1<Any?, Any?>)
    : Function<Any?, Any?> {

    override fun apply(value: Any): Any? {
        return when(caseIndex){
            0-> mapper.invoke(value)
            1-> mapper.invoke(value)
            2-> mapper.invoke(value)
            3-> mapper.invoke(value)
            4-> mapper.invoke(value)
            5-> mapper.invoke(value)
            6-> mapper.invoke(value)
            else-> mapper.invoke(value)
        }
    }

}
