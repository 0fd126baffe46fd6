/*
 * Turns an Observable error into an error ObservableSource that carries the resolved exception.
 */
package com.elritix.common.transform

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object ExceptionTransformObservableErrorResolverClosure1x1 : (Throwable) -> ObservableSource<Any> {
    override fun invoke(it: Throwable): ObservableSource<Any> {
        return Observable.error(toResolvedError(it))
    }
}
