/*
 * Adapts one Kotlin lambda to both RxJava's three-argument Function3 and its Predicate, casting
 * the lambda to the arity each call needs.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import kotlin.jvm.internal.Lambda
import app.model.BookExtension

class FunctionPredicateWrapper(
    private val function: Lambda<*>
) : Function3<Any, Any, Any, BookExtension>,
    Predicate<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any, t3: Any): BookExtension {
        // Valid only when the wrapped lambda takes three arguments; test needs a one-argument
        // lambda returning Boolean.
        return (function as (Any, Any, Any) -> BookExtension).invoke(t1, t2, t3)
    }

    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any): Boolean {
        return (function as (Any) -> Boolean).invoke(t)
    }
}
