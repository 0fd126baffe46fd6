/*
 * Runnable dispatching on c to five small jobs. Each job casts d and e to its own types. Codes 2
 * to 4 check k4.a_2.b first and return when it is true. Their failures go to k4.a_2.a, keyed by a
 * class, instead of escaping run().
 */
package androidx.room

import android.os.Bundle

import androidx.work.impl.h0_2
import androidx.work.impl.utils.futures.AbstractFuture

import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper

class q_2(@JvmField val c: Int, @JvmField val d: Any?, @JvmField val e: Any?) : Runnable {

    /**
     * Reorders arguments: q_2("x", bundle, 2) gives c = 2, d = bundle and e = "x".
     */
    constructor(s: String?, o: Any?, i: Int) : this(i, o, s)

    override fun run() {
        if (c == 0) {
            val database = this.d as u_2
            val query = this.e as String
            val bindArgs = emptyList<Any>()
            throw NullPointerException()

        } else if (c == 1) {
            val workerWrapper = this.d as h0_2
            val futureWorker = this.e as com.google.common.util.concurrent.l_2<*>
            // The worker future is cancelled, with interruption, only when workerWrapper.B.c is an
            // AbstractFuture.b_2.
            if (workerWrapper.B.c is AbstractFuture.b_2) {
                futureWorker.cancel(true)
            }

        } else if (c == 2) {
            // The name is read from e and the bundle from d, matching the secondary constructor's
            // order.
            val eventName = this.e as String
            val parameters = this.d as Bundle
            if (k4.a_2.b(v3.a_2::class.java)) {
                return
            }

            try {
                com.facebook.appevents.j_2(t3.k_2.a(), null).d(parameters, eventName)

            } catch (th: Throwable) {
                k4.a_2.a(v3.a_2::class.java, th)
            }

        } else if (c == 3) {
            val billingWrapper = this.d as y3.g_2
            val queryPurchaseHistoryRunnable = this.e as Runnable
            if (k4.a_2.b(y3.g_2::class.java)) {
                return
            }

            try {
                // d receives a snapshot of billingWrapper.r, so later changes to that list do not
                // affect this call.
                val copy = ArrayList(billingWrapper.r)
                billingWrapper.d(copy, queryPurchaseHistoryRunnable)
            } catch (th2: Throwable) {
                k4.a_2.a(y3.g_2::class.java, th2)
            }

        } else {
            // Any code other than 0 to 3 lands here.
            val applicationId = this.e as String
            val event = this.d as AppEvent
            if (k4.a_2.b(c4.a_2::class.java)) {
                return
            }

            try {
                val appEvents = kotlin.reflect.p_2.B(event)
                // This call has its own guard, so its failure is reported against
                // RemoteServiceWrapper, not c4.a_2.
                if (!k4.a_2.b(RemoteServiceWrapper::class.java)) {
                    try {
                        RemoteServiceWrapper.a.b(RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS, applicationId, appEvents)
                    } catch (th3: Throwable) {
                        k4.a_2.a(RemoteServiceWrapper::class.java, th3)
                    }
                }
            } catch (th4: Throwable) {
                k4.a_2.a(c4.a_2::class.java, th4)
            }

        }
    }
}
