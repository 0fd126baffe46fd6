/*
 * Rx transformer that replaces a Single's error with the ResolvedErrorException from
 * toResolvedError.
 */
package com.elritix.common.transform

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

class SingleErrorResolver<T> : SingleTransformer<T, T> {
    override fun apply(it: Single<T>): SingleSource<T> {
        return it.onErrorResumeNext { Single.error(toResolvedError(it)) }
    }
}
