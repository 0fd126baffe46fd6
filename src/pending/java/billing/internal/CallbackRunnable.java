/*
 * Wraps one of four deferred actions as a Runnable, with kind choosing the branch in run. Kind 0
 * forwards a billing result event to the listener held by a broadcast receiver, or logs a warning
 * when there is none. Kinds 1 and 2 act on measurement objects: one stores a looked-up value in an
 * AtomicReference and wakes a thread waiting on it, the other sends a zzq payload to a bound b3_2
 * service. Every other kind passes a ResultSource's result to the listener of a SuccessCompletion.
 * What owner and payload must hold depends on kind, and a wrong pairing fails with a
 * ClassCastException inside run.
 */
package billing.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.measurement.internal.b3_2;
import com.google.android.gms.measurement.internal.o4_2;
import com.google.android.gms.measurement.internal.o5_2;
import com.google.android.gms.measurement.internal.o6_2;
import com.google.android.gms.measurement.internal.y2_2;
import com.google.android.gms.measurement.internal.zzq;

import java.util.concurrent.atomic.AtomicReference;

import d7.ResultSource;
import d7.SuccessCompletion;
import d7.SuccessListener;

// Runs one of several tasks, selected by kind.
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * General constructor: kind first, then owner, then payload, stored without checks.
     */
    public CallbackRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    /**
     * Holds the completion's lock while it reads the listener and calls it, so the listener cannot
     * be swapped mid-delivery; getResult is called only when a listener is set.
     */
    private final void deliverResult() {
        synchronized (((SuccessCompletion) this.owner).lock) {
            SuccessListener listener = ((SuccessCompletion) this.owner).listener;
            if (listener != null) {
                listener.onSuccess(((ResultSource) this.payload).getResult());
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BillingServiceHolder billingServiceHolder = (BillingServiceHolder) this.payload;
                BillingResultEvent billingResultEvent = (BillingResultEvent) this.owner;
                // The event goes to the listener with a null second argument, and the method
                // returns at once; the warning below is logged only when no listener is set.
                if (billingServiceHolder.broadcastHolder.receiver.listener != null) {
                    billingServiceHolder.broadcastHolder.receiver.listener.onUpdate(billingResultEvent, null);
                    return;
                }
                BroadcastHolder broadcastHolder = billingServiceHolder.broadcastHolder;
                broadcastHolder.getClass();
                int i = BroadcastConstants.statusCode;
                broadcastHolder.receiver.getClass();
                zzb.zzo("BillingClient", "No valid listener is set in BroadcastManager");
                return;
            case 1:
                // A thread waiting for this value must wait on this same AtomicReference; notify
                // sits in finally so that thread is woken even if the lookup throws, and it wakes
                // only one waiter.
                synchronized (((AtomicReference) this.payload)) {
                    try {
                        ((AtomicReference) this.payload).set(((o4_2) ((o5_2) this.owner).c).r.p(((o4_2) ((o5_2) this.owner).c).m().o(), y2_2.M));
                    } finally {
                        ((AtomicReference) this.payload).notify();
                    }
                }
                return;
            case 2:
                o6_2 client = (o6_2) this.owner;
                b3_2 service = client.f;
                // With no bound service the failure is logged and nothing is sent.
                if (service == null) {
                    o4_2.h(((o4_2) client.c).t);
                    ((o4_2) client.c).t.p.a("Failed to send measurementEnabled to service");
                    return;
                }
                try {
                    // The payload goes through l_2.h before it is sent; client.u() runs only after
                    // d returns without error.
                    com.google.android.gms.common.internal.l_2.h((zzq) this.payload);
                    service.d((zzq) this.payload);
                    client.u();
                    return;
                } catch (RemoteException e) {
                    o4_2.h(((o4_2) client.c).t);
                    ((o4_2) client.c).t.p.b(e, "Failed to send measurementEnabled to the service");
                    return;
                }
            default:
                // Any kind other than 0, 1 or 2 lands here.
                deliverResult();
                return;
        }
    }

    /**
     * Always kind 0; note the holder goes into payload and the event into owner, the reverse of
     * their order here.
     */
    public CallbackRunnable(BillingServiceHolder billingServiceHolder, BillingResultEvent billingResultEvent) {
        this.kind = 0;
        this.payload = billingServiceHolder;
        this.owner = billingResultEvent;
    }
}
