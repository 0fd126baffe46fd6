package app.reactive

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The Rx types that the service interfaces return, as RxJava's call adapter gives them.
 */
typealias ApiSingle<T> = Single<T>

typealias ApiCompletable = Completable
