/*
 * Runnable dispatching on c: code 0 casts its inputs; code 1 links a constraint-tracking worker's
 * future; any other code completes a task with a messaging result.
 */
package androidx.room

import androidx.work.impl.workers.ConstraintTrackingWorker

import com.google.firebase.messaging.FirebaseMessaging

class t_2(@JvmField val c: Int, @JvmField val d: Any?, @JvmField val e: Any?) : Runnable {
    override fun run() {
        if (c == 0) {
            val database = this.d as u_2
            val sql = this.e as String
            val bindArgs = emptyList<Any>()
            throw NullPointerException()

        } else if (c == 1) {
            val worker = this.d as ConstraintTrackingWorker
            val futureWorker = this.e as com.google.common.util.concurrent.l_2<androidx.work.k_2.a_2>

            // Under worker.p's lock, if worker.r is set the future gets the b_2 result; otherwise
            // it follows futureWorker through j.
            synchronized(worker.p) {
                if (worker.r) {
                    val future = worker.s
                    future.h(androidx.work.k_2.a_2.b_2())
                } else {
                    worker.s.j(futureWorker)
                }
            }

        } else {
            val messaging = this.d as FirebaseMessaging
            val taskCompletionSource = this.e as d7.h_2<Any?>
            try {
                // A value from messaging.a() completes the task; any Exception fails it through
                // a().
                taskCompletionSource.b(messaging.a())
            } catch (e: Exception) {
                taskCompletionSource.a(e)
            }
        }
    }
}
