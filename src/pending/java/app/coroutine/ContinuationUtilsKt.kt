/*
 * Both helpers pass an intercepted continuation and a Unit success result to x0_2.w. If that
 * throws, they resume another continuation with the exception and rethrow it, so both that
 * continuation and the caller see the failure.
 */
package app.coroutine

import com.google.android.play.core.assetpacks.x0_2
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException

/**
 * fatalCompletion is used only when interception or the call throws.
 */
fun Continuation<Unit>.resumeOrFail(fatalCompletion: Continuation<*>) {
    try {
        val intercepted = intercepted()
        x0_2.w(null, Result.success(Unit), intercepted)
    } catch (exception: Throwable) {
        // report the failure to the other continuation, then rethrow
        fatalCompletion.resumeWithException(exception)
        throw exception
    }
}

/**
 * Creates the coroutine for receiver without interception, then intercepts it before handing it
 * on.
 */
fun <R> (suspend (R) -> Unit).startCoroutine(receiver: R, completion: Continuation<Unit>) {
    try {
        val intercepted = createCoroutineUnintercepted(receiver, completion).intercepted()
        x0_2.w(null, Result.success(Unit), intercepted)
    } catch (exception: Throwable) {
        // report the failure to the completion, then rethrow
        completion.resumeWithException(exception)
        throw exception
    }
}
