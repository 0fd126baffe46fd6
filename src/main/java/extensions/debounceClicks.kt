package extensions

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

// Clicks of the view with the repeats of a fast double tap dropped: only the first click in each
// half second goes through.
fun View.debounceClicks(): Observable<Unit> = clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
