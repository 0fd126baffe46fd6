/*
 * Wraps one Kotlin function so it can serve both as an ErrorMapper and as a ValuePredicate. apply
 * runs the function and casts its result to the type that kind picks, while test casts the result
 * to Boolean. A result of the wrong type throws ClassCastException.
 */
package app.framework.common.ui.bookdetail

import app.model.PagedResult
import com.elritix.data.network.model.PaymentResultModel
import app.search.entity.SearchFilter
import jd.ChapterResult
import jd.ListModel
import nd.ErrorMapper
import nd.ValuePredicate

/**
 * Adapts a Kotlin function to the Rx mapper and predicate interfaces; [kind] selects the result type.
 */
class RxLambdaAdapter(
    val kind: Int,
    val function: (Any?) -> Any?,
) : ErrorMapper, ValuePredicate {
    /**
     * Kinds 1, 3 and 9, and any other value not listed, fall through to the SearchFilter cast.
     */
    override fun apply(value: Any): Any {
        when (kind) {
            0 -> return function.invoke(value) as String
            2, 6, 7, 8 -> return function.invoke(value) as ChapterResult
            4, 5 -> return function.invoke(value) as ListModel
            10 -> return function.invoke(value) as ChapterResult
            11 -> return function.invoke(value) as PagedResult
            12 -> return function.invoke(value) as PaymentResultModel
            else -> return function.invoke(value) as SearchFilter
        }
    }

    /**
     * Only a Boolean result passes this cast; the function is called fresh on every test.
     */
    override fun test(value: Any): Boolean = function.invoke(value) as Boolean
}
