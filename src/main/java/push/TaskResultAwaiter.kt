/*
 * Bridges a Play Services Task to a coroutine. On success it resumes with the result cast to
 * String; otherwise it resumes with an empty string and never with an exception.
 */
package push

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class TaskResultAwaiter<TResult>(private val continuation: Continuation<String>) :
    OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful) {
            continuation.resume(task.result as String)
        } else {
            continuation.resume("")
        }
    }

}
