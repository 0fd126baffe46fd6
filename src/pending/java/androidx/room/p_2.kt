/*
 * Runnable whose code c picks a job: code 0 casts its three inputs and calls query.f(); any other
 * code passes service, intent and completion source to i_2.b.
 */
package androidx.room

import android.content.Intent

class p_2(
    @JvmField val d: Any?,
    @JvmField val c: Int,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
) : Runnable {
    override fun run() {
        if (c == 0) {
            val database = this.d as u_2
            val query = this.e as z0.e_2
            val queryInterceptorProgram = this.f as v_2
            query.f()
            throw NullPointerException()

        } else {
            val service = this.d as com.google.firebase.messaging.i_2
            val intent = this.e as Intent
            val taskCompletionSource = this.f as d7.h_2<Void>
            // The completion source is passed through unchanged.
            com.google.firebase.messaging.i_2.b(service, intent, taskCompletionSource)
        }
    }
}
