/*
 * Runs one of four side effects on a single target object, chosen by kind. Kind 0 reports the
 * fallback result to a ResultCallback, and kind 1 calls zzB on an ad view's remote manager when
 * one exists. Kind 2 turns saved referrer state into one logged event: either a fixed "_cmpx"
 * event, or a "_cmp" event built from the query of the stored referrer URI. Every other kind
 * clears one field of a z5_2.
 */
package billing.internal;

import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.internal.ads.zzbty;
import com.google.android.gms.internal.ads.zzcat;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.measurement.internal.l4_2;
import com.google.android.gms.measurement.internal.o4_2;
import com.google.android.gms.measurement.internal.o5_2;
import com.google.android.gms.measurement.internal.t7_2;
import com.google.android.gms.measurement.internal.x3_2;
import com.google.android.gms.measurement.internal.z5_2;

import q5.AdViewController;
import q5.RemoteAdManager;

// Runs one of several tasks, selected by kind.
public final class MeasurementRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MeasurementRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kind 0: the callback gets ResultKeys.FALLBACK_RESULT together with the value from
            // zzu.zzl().
            case 0:
                ((ResultCallback) obj).onComplete(ResultKeys.FALLBACK_RESULT, zzu.zzl());
                return;
            case 1:
                BaseAdView baseAdView = (BaseAdView) obj;
                // The inner catch handles only RemoteException, so an IllegalStateException from
                // zzB or from the controller lookup reaches the outer catch and is reported
                // against "BaseAdView.resume".
                try {
                    AdViewController controller = baseAdView.c;
                    controller.getClass();
                    try {
                        RemoteAdManager remoteManager = controller.remoteManager;
                        // With no remote manager the call is skipped silently.
                        if (remoteManager != null) {
                            remoteManager.zzB();
                        }
                    } catch (RemoteException e) {
                        zzcat.zzl("#007 Could not call remote method.", e);
                    }
                    return;
                } catch (IllegalStateException e2) {
                    zzbty.zza(baseAdView.getContext()).zzf(e2, "BaseAdView.resume");
                    return;
                }
            case 2:
                o5_2 owner = (o5_2) obj;
                t7_2 tracker = owner.y;
                o4_2 host = tracker.a;
                l4_2 worker = host.u;
                o4_2.h(worker);
                // Runs on the worker before any tracker state is read.
                worker.j();
                // When b() is false nothing is logged and F is not reset.
                if (tracker.b()) {
                    if (tracker.c()) {
                        o4_2.f(host.s);
                        // In this branch the stored referrer is cleared before the fixed-source
                        // event is logged, and _cc is the constant 1 and not a time.
                        host.s.E.b(null);
                        Bundle bundle = new Bundle();
                        bundle.putString("source", "(not set)");
                        bundle.putString("medium", "(not set)");
                        bundle.putString("_cis", "intent");
                        bundle.putLong("_cc", 1L);
                        o4_2.g(host.A);
                        host.A.q(bundle, "auto", "_cmpx");
                    } else {
                        o4_2.f(host.s);
                        x3_2 referrerPref = host.s.E;
                        String referrer = referrerPref.a();
                        // Both null and "" count as missing; the referrer is still cleared below.
                        if (TextUtils.isEmpty(referrer)) {
                            o4_2.h(host.t);
                            host.t.r.a("Cache still valid but referrer not found");
                        } else {
                            // Previous full hour, in milliseconds.
                            long timestamp = ((-1) + (host.s.F.a() / 3600000)) * 3600000;
                            Uri parse = Uri.parse(referrer);
                            Bundle bundle2 = new Bundle();
                            Pair pair = new Pair(parse.getPath(), bundle2);
                            // getQueryParameter returns the first value for a name, so with a
                            // repeated parameter only the first value is copied.
                            for (String str : parse.getQueryParameterNames()) {
                                bundle2.putString(str, parse.getQueryParameter(str));
                            }
                            ((Bundle) pair.second).putLong("_cc", timestamp);
                            Object obj2 = pair.first;
                            // When the URI has no path, the event is logged with origin "app".
                            String origin = (String) (obj2 == null ? "app" : obj2);
                            o4_2.g(host.A);
                            host.A.q((Bundle) pair.second, origin, "_cmp");
                        }
                        referrerPref.b(null);
                    }
                    o4_2.f(host.s);
                    // Reached from both the _cmpx and _cmp branches, so F is zeroed whenever b()
                    // was true.
                    host.s.F.b(0L);
                    return;
                }
                return;
            default:
                ((z5_2) obj).u = null;
                return;
        }
    }
}
