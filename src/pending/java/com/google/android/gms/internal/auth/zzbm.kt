/*
 * Passes the proxy response to n_2.g with zza, together with a Status built from the response's
 * own c field.
 */
package com.google.android.gms.internal.auth

import android.os.RemoteException
import com.google.android.gms.auth.api.proxy.ProxyResponse
import com.google.android.gms.common.api.Status
import kotlin.jvm.internal.n_2
import tasks.CompletionSource

internal class zzbm(
    client: zzbo,
    val zza: CompletionSource<ProxyResponse?>,
) : zzbd() {
    @Throws(RemoteException::class)
    override fun zzb(response: ProxyResponse) {
        n_2.g(Status(response.c, null), response, zza)
    }
}
