/*
 * Passes a string callback to n_2.g with zza. A non-null value is paired with Status.p, and a null
 * value with a new Status of code 3006.
 */
package com.google.android.gms.internal.auth

import android.os.RemoteException
import com.google.android.gms.common.api.Status
import kotlin.jvm.internal.n_2
import tasks.CompletionSource

internal class zzbn(
    client: zzbo,
    val zza: CompletionSource<String?>,
) : zzbd() {
    @Throws(RemoteException::class)
    override fun zzc(value: String?) {
        n_2.g(
            value?.let {
                Status.p
            } ?: Status(3006, null),
            value, zza
        )
    }
}
