/*
 * Holds one replaceable shared zzac and hands it out as a zze.
 */
package com.google.android.gms.internal.stats;

import com.google.android.gms.common.zzac;

public final class zzh {

    public static volatile zzac zzb = new zzac(23);

    public static zze zza() {
        return zzb;
    }
}
