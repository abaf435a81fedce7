package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

/** Stand-in for the ads SDK's video controller interface (IVideoController). */
public interface zzdq extends IInterface {
}
