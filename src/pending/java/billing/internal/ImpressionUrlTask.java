/*
 * Computes one of two results on call, chosen by kind. Kind 0 asks the billing service's zzf for a
 * result, passing the constant 3, the app's package name and the two stored strings. The other
 * kind gets a view-signals string for the wrapped View, then builds a new URI list: entries that
 * fail the c_2.i0 check are kept unchanged and logged, and the rest are passed through c_2.j0 with
 * the key "ms" and the signals. Both an empty signals string and an empty result list raise an
 * exception instead of returning.
 */
package billing.internal;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.internal.ads.zzaro;
import com.google.android.gms.internal.ads.zzcat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import w6.ObjectUnwrapper;
import w6.WrappedObject;

// Runs one of two tasks, selected by kind.
public final class ImpressionUrlTask implements Callable {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final Object payload;

    /**
     * The target comes before kind here, and extra and payload follow.
     */
    public ImpressionUrlTask(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
        this.payload = obj3;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0:
                BillingServiceHolder billingServiceHolder = (BillingServiceHolder) this.target;
                String str = (String) this.extra;
                String str2 = (String) this.payload;
                // Exceptions thrown by zzf pass straight out of call to whoever runs this
                // Callable.
                return billingServiceHolder.service.zzf(3, billingServiceHolder.context.getPackageName(), str, str2, null);
            default:
                com.google.android.gms.ads.nonagon.signalgeneration.c_2 signalService = (com.google.android.gms.ads.nonagon.signalgeneration.c_2)this.target;
                List list = (List)this.extra;
                WrappedObject wrappedView = (WrappedObject)this.payload;
                zzaro signalSource = signalService.e;
                signalSource.zzc();
                String viewSignals = signalSource.zzc().zzh(signalService.d, (View)ObjectUnwrapper.unwrap(wrappedView), null);
                // isEmpty is true for both null and "", so either one fails the task.
                if (TextUtils.isEmpty((CharSequence)viewSignals)) {
                    throw new Exception("Failed to get view signals.");
                }
                ArrayList arrayList = new ArrayList();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Uri uri = (Uri)it.next();
                    // Each input URI adds exactly one entry, either unchanged or rewritten, so the
                    // output keeps the input's order and length.
                    if (!com.google.android.gms.ads.nonagon.signalgeneration.c_2.i0(uri, signalService.L, signalService.M)) {
                        String valueOf = String.valueOf(uri);
                        com.google.android.gms.internal.ads.zzcat.zzj((valueOf.length() != 0 ? "Not a Google URL: ".concat(valueOf) : new String("Not a Google URL: ")));
                        arrayList.add((Uri)uri);
                    } else {
                        arrayList.add(com.google.android.gms.ads.nonagon.signalgeneration.c_2.j0(uri, "ms", viewSignals));
                    }
                }
                // Since every URI yields an entry, this fires only when the input list itself is
                // empty.
                if (arrayList.isEmpty()) {
                    throw new Exception("Empty impression URLs result.");
                }
                return arrayList;
        }
    }
}
