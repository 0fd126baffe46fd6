/*
 * Builds the retry schedule for a failing stream. Each incoming error is paired with an attempt
 * number from 1 to 3, and ActionReportDisposable2Timer delays that number of seconds, so the waits
 * are 1, 2 and 3 seconds.
 */
package app.framework.common.service

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction

object ActionReportDisposable2 : (Observable<Throwable>) -> ObservableSource<*> {
    override fun invoke(attempts: Observable<Throwable>): ObservableSource<*> {
        fun retryCount(e: Throwable, i: Int): Int {
            return i
        }
        // Once range has given out its three numbers, zip completes, so errors after the third
        // produce no further delays.
        return Observable.zip(attempts, Observable.range(1, 3), BiFunction<Throwable, Int, Int> { e, i -> retryCount(e, i) })
                .flatMap(ActionReportDisposable2Timer)
    }
}
