/*
 * Turns a Flowable error into an error Flowable that carries the resolved exception.
 */
package com.elritix.common.transform

import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object ExceptionTransformFlowableErrorResolverClosure1x1 : (Throwable) -> Publisher<Any> {
    override fun invoke(it: Throwable): Publisher<Any> {
        return Flowable.error(toResolvedError(it))
    }
}
