/*
 * Turns an App Set callback into a result for zza. A non-null zzc becomes an AppSetIdInfo built
 * from its c and d, and null stays null. The result goes to n_2.g with the status.
 */
package com.google.android.gms.internal.appset

import appset.AppSetIdInfo
import com.google.android.gms.appset.zzc
import com.google.android.gms.common.api.Status
import kotlin.jvm.internal.n_2
import tasks.CompletionSource

internal class zzo(
    client: zzp,
    val zza: CompletionSource<AppSetIdInfo?>,
) : zze() {
    override fun zzb(status: Status, result: zzc?) {
        n_2.g(status, result?.let { AppSetIdInfo(result.c, result.d) }, zza)
    }
}
