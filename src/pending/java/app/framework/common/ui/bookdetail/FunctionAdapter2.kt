/*
 * Wraps one lambda so it can serve as any of three single-method callback interfaces. accept
 * throws the result away, apply returns it cast to a type picked by kind, and test casts it to
 * Boolean. Each call invokes the lambda exactly once whatever kind is, so kind only changes the
 * cast in apply.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.payment.PaymentItem

import app.model.CommentPage
import app.search.entity.SearchFilter

import com.elritix.data.network.model.PaymentResultModel

import app.entity.ChapterResult
import app.entity.ListModel

import app.resource.Resource

class FunctionAdapter2(val kind: Int, val function: (Any?) -> Any?) :
    nd.i_2, nd.k_2, nd.g_2 {
    override fun accept(param1: Any?) {
        // Every kind, listed or not, just invokes the lambda.
        when (kind) {
            1 -> {
                this.function.invoke(param1)
            }
            2 -> {
                this.function.invoke(param1)
            }
            3 -> {
                this.function.invoke(param1)
            }
            4 -> {
                this.function.invoke(param1)
            }
            else -> this.function.invoke(param1)
        }
    }

    override fun apply(param1: Any?): Any? {
        when (kind) {
            // Kinds 1, 11 and any others not listed reach the SearchFilter cast. The casts are to
            // nullable types, so null passes through, but a non-null result of another class
            // throws ClassCastException; for example, kind 2 returning a plain List throws.
            0 -> return function.invoke(param1) as Resource<*>?
            2 -> return this.function.invoke(param1) as ListModel<*>?
            3 -> return this.function.invoke(param1) as Resource<*>?
            4 -> return this.function.invoke(param1) as Resource<*>?
            5 -> return this.function.invoke(param1) as List<*>?
            6 -> return this.function.invoke(param1) as Resource<*>?
            7 -> return this.function.invoke(param1) as PaymentItem?
            8 -> return this.function.invoke(param1) as String?
            9 -> return this.function.invoke(param1) as ChapterResult?
            10 -> return this.function.invoke(param1) as Boolean?
            12 -> return this.function.invoke(param1) as List<*>?
            13 -> return this.function.invoke(param1) as CommentPage?
            14 -> return this.function.invoke(param1) as PaymentResultModel?
            else -> return this.function.invoke(param1) as SearchFilter?
        }
    }

    override fun test(param1: Any?): Boolean {
        when (kind) {
            // A null or non-Boolean result throws, since the cast is to non-null Boolean.
            1 -> return this.function.invoke(param1) as Boolean
            else -> return this.function.invoke(param1) as Boolean
        }
    }
}
