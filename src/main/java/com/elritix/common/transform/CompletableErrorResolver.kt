/*
 * Maps any error from a Completable into a ResolvedErrorException by way of toResolvedError.
 */
package com.elritix.common.transform

import io.reactivex.Completable

class CompletableErrorResolver {
    fun apply(it: Completable): Completable {
        return it.onErrorResumeNext { Completable.error(toResolvedError(it)) }
    }
}
