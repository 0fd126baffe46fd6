/*
 * Adapts a zzee instance to the p5_2 interface by forwarding each call to the wrapped delegate and
 * passing back any result. Most methods map to a delegate method of another name: for example,
 * interface zzp goes to delegate zzu, while a goes to delegate zzp. Any change to either side's
 * signatures has to be mirrored here.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.measurement.internal.p5_2;

import java.util.List;
import java.util.Map;

public final class MeasurementBridge implements p5_2 {
    public final zzee delegate;

    public MeasurementBridge(zzee delegate) {
        this.delegate = delegate;
    }

    @Override
    public final List a(String str, String str2) {
        return this.delegate.zzp(str, str2);
    }

    /**
     * b and e both move the Bundle from the first argument to the last when forwarding.
     */
    @Override
    public final void b(Bundle bundle, String str, String str2) {
        this.delegate.zzv(str, str2, bundle);
    }

    @Override
    public final Map c(String str, String str2, boolean flag) {
        return this.delegate.zzq(str, str2, flag);
    }

    @Override
    public final void d(Bundle bundle) {
        this.delegate.zzD(bundle);
    }

    @Override
    public final void e(Bundle bundle, String str, String str2) {
        this.delegate.zzy(str, str2, bundle);
    }

    @Override
    public final int zza(String str) {
        return this.delegate.zza(str);
    }

    @Override
    public final long zzb() {
        return this.delegate.zzb();
    }

    @Override
    public final String zzh() {
        return this.delegate.zzl();
    }

    @Override
    public final String zzi() {
        return this.delegate.zzm();
    }

    @Override
    public final String zzj() {
        return this.delegate.zzn();
    }

    @Override
    public final String zzk() {
        return this.delegate.zzo();
    }

    @Override
    public final void zzp(String str) {
        this.delegate.zzu(str);
    }

    @Override
    public final void zzr(String str) {
        this.delegate.zzw(str);
    }
}
