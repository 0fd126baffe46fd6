/*
 * Runs one of five actions, chosen by kind, on the two stored objects. Kind 0 is a timeout
 * watchdog: it cancels a Future that has not finished and then runs an optional follow-up
 * Runnable. Kind 1 hands a zzq to a handler, and kind 2 reads a string setting into an
 * AtomicReference and then notifies one thread waiting on it. Kind 3 attaches a connected b3_2
 * service to its client while holding the n6_2 lock. Every other kind passes three fields of a
 * z1_2 update to a notifier.
 */
package billing.internal;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.measurement.internal.b3_2;
import com.google.android.gms.measurement.internal.l3_2;
import com.google.android.gms.measurement.internal.n6_2;
import com.google.android.gms.measurement.internal.o4_2;
import com.google.android.gms.measurement.internal.o5_2;
import com.google.android.gms.measurement.internal.o6_2;
import com.google.android.gms.measurement.internal.x2_2;
import com.google.android.gms.measurement.internal.y2_2;
import com.google.android.gms.measurement.internal.y4_2;
import com.google.android.gms.measurement.internal.zzq;
import com.google.android.play.core.assetpacks.a2_2;
import com.google.android.play.core.assetpacks.z1_2;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

// Runs one of several tasks, selected by kind.
public final class ServiceRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * kind comes first, and the objects keep their order: first, then second.
     */
    public ServiceRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * kind comes last and the objects swap: new ServiceRunnable(x, y, 3) sets second = x and first
     * = y.
     */
    public ServiceRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.second = obj;
        this.first = obj2;
    }

    // Hands the connected service to the client unless the check on the client fails.
    private final void attachService() {
        synchronized (((n6_2) this.second)) {
            ((n6_2) this.second).a = false;
            if (!((n6_2) this.second).c.p()) {
                l3_2 log = ((o4_2) ((n6_2) this.second).c.c).t;
                o4_2.h(log);
                log.x.a("Connected to remote service");
                o6_2 client = ((n6_2) this.second).c;
                b3_2 service = (b3_2) this.first;
                // j() runs before the service is stored in f; u() and t() run only once f is set.
                client.j();
                com.google.android.gms.common.internal.l_2.h(service);
                client.f = service;
                client.u();
                client.t();
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Future task = (Future) this.first;
                Runnable runnable = (Runnable) this.second;
                // A task that has already finished or been cancelled is left alone and the
                // follow-up does not run; cancel(true) may interrupt a running task.
                if (!task.isDone() && !task.isCancelled()) {
                    task.cancel(true);
                    zzb.zzo("BillingClient", "Async task is taking too long, cancel it!");
                    // The follow-up is optional; when it is null, only the cancel and the log
                    // happen.
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                y4_2 handler = (y4_2) this.second;
                // c() is called before j receives the zzq.
                handler.c.c();
                handler.c.j((zzq) this.first);
                return;
            case 2:
                synchronized (((AtomicReference) this.first)) {
                    try {
                        String key = ((o4_2) ((o5_2) this.second).c).m().o();
                        com.google.android.gms.measurement.internal.e_2 config = ((o4_2) ((o5_2) this.second).c).r;
                        x2_2 setting = y2_2.L;
                        // With no key the setting's default from a(null) is used; otherwise the
                        // per-key value from config.e.c(key, setting.a) goes through setting.a.
                        String value = key == null ? (String) setting.a(null) : (String) setting.a(config.e.c(key, setting.a));
                        ((AtomicReference) this.first).set(value);
                    } finally {
                        ((AtomicReference) this.first).notify();
                    }
                }
                return;
            case 3:
                attachService();
                return;
            default:
                a2_2 notifier = (a2_2) this.first;
                z1_2 update = (z1_2) this.second;
                notifier.getClass();
                String str = update.b;
                long j = update.e;
                // The update's fields go in the order d, e, b, not the order they were read.
                notifier.a.a(update.d, j, str);
                return;
        }
    }
}
