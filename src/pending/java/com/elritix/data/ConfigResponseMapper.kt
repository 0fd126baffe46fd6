/*
 * Wraps a Kotlin function as both an Rx Function and Consumer. caseIndex selects special handling
 * for one case in each interface; every other index calls mapper plainly.
 */
package com.elritix.data

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Shared adapter: caseIndex picks which wrapped function call this instance stands for.
class ConfigResponseMapper  constructor(val caseIndex : Int, val mapper: Function1<Any?, Any?>) :Function<Any?, Any?>,Consumer<Any?>{
    override fun accept(value: Any?) {
        when(caseIndex){
            // As a Consumer, case 1 hands mapper and value to the getAdsConfig helper instead of
            // calling mapper itself.
            1-> `SystemDataRepository$getAdsConfig$1`.dispatch(mapper,value)
            else -> mapper(value)
        }
    }

    override fun apply(value: Any?): Any? {
        return when(caseIndex){
            // As a Function, case 0 delegates to the pullCloudBookShelfAllWithResponse helper;
            // cases 1 to 9 and any other index call mapper directly.
            0-> `BookShelfDataRepository$pullCloudBookShelfAllWithResponse$2`.applyInvokeZero(mapper,value)
            1-> mapper(value)
            2-> mapper(value)
            3-> mapper(value)
            4-> mapper(value)
            5-> mapper(value)
            6-> mapper(value)
            7-> mapper(value)
            8-> mapper(value)
            9-> mapper(value)
            else-> mapper(value)
        }
    }

}
