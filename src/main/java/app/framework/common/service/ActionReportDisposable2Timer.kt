/*
 * Turns an attempt number into a one-shot timer that emits a single Long after that many seconds;
 * for example, 2 gives a two-second wait.
 */
package app.framework.common.service

import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.ObservableSource

object ActionReportDisposable2Timer : (Int) -> ObservableSource<out Long> {
    override fun invoke(it: Int): ObservableSource<out Long> {
        return Observable.timer(it.toLong(), TimeUnit.SECONDS)
    }
}
